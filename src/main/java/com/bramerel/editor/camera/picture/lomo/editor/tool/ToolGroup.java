/*
 * View-group base for tools placed inside the editor's front or back frame. remove finds this
 * tool's view by id in the chosen frame, removes the first match and drops the tool from the
 * activity's pending steps, while a completeWay of 0 leaves everything in place. The bottom bar
 * comes from ConfirmBarFragment.getInstance with the commit button hidden, except for tool types 4
 * and 8, which get none. Touch events are never intercepted, so they reach child views.
 */
package com.bramerel.editor.camera.picture.lomo.editor.tool;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bramerel.editor.camera.picture.lomo.editor.fragment.ConfirmBarFragment;
import com.bramerel.editor.camera.picture.lomo.editor.EditorActivity;
import com.bramerel.editor.camera.picture.lomo.util.DebugLog;

/**
 * Base class for image manipulation tools
 */
public abstract class ToolGroup extends ViewGroup implements Tool {

    protected int type;
    protected ConfirmBarFragment bottomPanel;
    public EditorActivity activity;
    /**
     * Private and set to true here with no other assignment in this class, so remove searches the
     * front frame.
     */
    private boolean front = true;

    public ToolGroup(EditorActivity activity) {
        super(activity);
        this.activity = activity;
        bottomPanel = ConfirmBarFragment.getInstance();
    }

    /**
     * Remove the editor from backFrame or frontFrame
     */
    @Override
    public void remove(int completeWay) {
        if (completeWay == 0) {
            return;
        }

        FrameLayout imageViewParent;
        if (front) {
            imageViewParent = activity.getFrontView();
        } else {
            imageViewParent = activity.getBackView();
        }

        // Matching is by view id, so the tool must carry the same id as the child it was added as.
        // Only the first match is removed.
        for (int i = 0; i < imageViewParent.getChildCount(); i++) {
            View view = imageViewParent.getChildAt(i);
            if (view.getId() == getId()) {
                imageViewParent.removeViewAt(i);
                DebugLog.log("从" + imageViewParent + "中移除了id=" + getId() + "的控件");
                break;
            }
        }

        DebugLog.log(this, "并且从steps列表中移除了该控件:" + activity.pendingSteps.remove(this));
    }

    public void reset() {
    }

    public boolean isFront() {
        return front;
    }

    public Fragment getBottomFragment() {
        ConfirmBarFragment bar = null;
        // type is protected and set by subclasses; the default 0 takes the branch that returns a
        // bar.
        if (type == 4 || type == 8) {
            // these tool types have no bottom bar
        } else {
            bar = ConfirmBarFragment.getInstance();
            bar.setCommitVisible(false);
        }

        return bar;
    }

    public ConfirmBarFragment.ConfirmListener getBottomOptionListener() {
        return bottomPanel.getListener();
    }

    public abstract boolean getIsFront();

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public void setBottomOptionListener(ConfirmBarFragment.ConfirmListener listener) {
        bottomPanel.setTitle(getCurrentOptionTitle());
        bottomPanel.setListener(listener);
    }

}
