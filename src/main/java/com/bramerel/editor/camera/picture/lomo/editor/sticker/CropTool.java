/*
 * Crop step inside the tool framework. It hides the commit button of the bottom bar, titles the
 * bar "Crop", logs and then runs the save action at once, and does nothing when started. Removal
 * is left to EditTool, which takes the tool out of the pending steps.
 */
package com.bramerel.editor.camera.picture.lomo.editor.sticker;

import android.support.v4.app.Fragment;

import com.bramerel.editor.camera.picture.lomo.editor.EditorActivity;
import com.bramerel.editor.camera.picture.lomo.editor.panel.CropFragment;
import com.bramerel.editor.camera.picture.lomo.editor.tool.EditTool;
import com.bramerel.editor.camera.picture.lomo.util.DebugLog;

/**
 * 编辑工具类
 */
public class CropTool extends EditTool implements CropFragment.CropListener {

    private CropFragment cropFragment;

    public CropTool(EditorActivity activity) {
        super(activity);
    }

    @Override
    public void onSave(ToolAction action) {
        DebugLog.log("调用CropView的onSave()");
        action.run();
    }

    @Override
    public void remove(int completeWay) {
        super.remove(completeWay);

    }

    /**
     * EditTool.remove nulls bottomPanel, so this must be called before the tool is removed.
     */
    @Override
    public Fragment getBottomFragment() {
        bottomPanel.setCommitVisible(false);
        return super.getBottomFragment();
    }

    @Override
    public String getCurrentOptionTitle() {
        return "Crop";
    }

    @Override
    public Fragment getFuncFragment() {
        return cropFragment;
    }

    @Override
    public void onCommit() {
        super.onCommit();
    }

    @Override
    public void onStart() {

    }
}
