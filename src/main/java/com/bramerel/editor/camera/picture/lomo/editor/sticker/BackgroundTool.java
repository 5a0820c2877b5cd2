/*
 * Lets the user pick a background colour through a ColorFragment and passes each chosen colour to
 * a BackgroundTask, which shows, updates, commits or cancels the effect. One instance is kept in a
 * static field. getInstance builds it on the first call and clears the shared committed flag on
 * every call. remove either commits or cancels the task depending on that flag, then drops the
 * instance.
 */
package com.bramerel.editor.camera.picture.lomo.editor.sticker;

import android.support.v4.app.Fragment;

import com.bramerel.editor.camera.picture.lomo.editor.EditorActivity;
import com.bramerel.editor.camera.picture.lomo.editor.factory.BackgroundTask;
import com.bramerel.editor.camera.picture.lomo.editor.panel.ColorFragment;
import com.bramerel.editor.camera.picture.lomo.editor.tool.EditTool;
import com.bramerel.editor.camera.picture.lomo.util.DebugLog;

/**
 * 背景工具类
 *
 */
public class BackgroundTool extends EditTool implements ColorFragment.ProgressListener {
    private BackgroundTask task;
    private static BackgroundTool instance;
    private ColorFragment colorFragment;


    public BackgroundTool(EditorActivity activity, BackgroundTask task) {
        super(activity);
        DebugLog.log("执行了backgoundView的构造函数:" + activity);
        this.task = task;
        colorFragment = new ColorFragment();
        colorFragment.setTransparencyEnabled(false);
        colorFragment.setListener(this);
    }

    /**
     * The arguments only matter when no instance exists; later calls return the existing tool with
     * its original activity and task.
     */
    public static BackgroundTool getInstance(EditorActivity activity, BackgroundTask task) {

        if (instance == null) {
            instance = new BackgroundTool(activity, task);
        }
        committed = false;
        return instance;

    }

    /**
     * The alpha is ignored. Only the colour drives the task.
     */
    @Override
    public void onAlphaChanged(float alpha) {

    }

    /**
     * The colour int goes straight to setProgress, with no opacity part because transparency is
     * turned off in the constructor.
     */
    @Override
    public void onColorChanged(int color) {
        task.setProgress(color);
        DebugLog.log("展示颜色:" + color);
    }

    @Override
    public void onSave(ToolAction action) {
        action.run();
    }

    /**
     * When committed is false the tool cancels: both image view scales go back to 1, the task is
     * cancelled and EditTool unregisters the tool. When committed is true the task is committed
     * and the EditTool step is not run. Both paths null the task and the singleton, so the next
     * getInstance builds a fresh tool.
     */
    @Override
    public void remove(int completeWay) {
        if (!committed) {
            activity.editImageView.setScaleX(1f);
            activity.editImageView.setScaleY(1f);
            task.cancel();
            task = null;
            instance = null;
            super.remove(completeWay);
        } else {
            task.commit();
            task = null;
            instance = null;
        }

    }

    @Override
    public Fragment getBottomFragment() {
        bottomPanel.setCommitVisible(true);
        return super.getBottomFragment();
    }

    @Override
    public String getCurrentOptionTitle() {
        return "Background";
    }

    @Override
    public Fragment getFuncFragment() {
        return colorFragment;
    }

    @Override
    public void onCommit() {
        super.onCommit();
    }

    @Override
    public void onStart() {
        task.show();
    }
}
