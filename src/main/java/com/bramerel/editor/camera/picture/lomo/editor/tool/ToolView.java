/*
 * Plain-view base for tools drawn in the editor's front or back frame. It has the same remove,
 * bottom bar and listener handling as ToolGroup, but without the completeWay check. The
 * constructor sets neither activity nor bottomPanel, so subclasses must assign both before remove
 * or any bar method runs. Its static committed flag belongs to ToolView alone, apart from
 * EditTool's, and onCommit sets it before firing the bar listener's onCancel.
 */
package com.bramerel.editor.camera.picture.lomo.editor.tool;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.bramerel.editor.camera.picture.lomo.editor.fragment.ConfirmBarFragment;
import com.bramerel.editor.camera.picture.lomo.editor.EditorActivity;
import com.bramerel.editor.camera.picture.lomo.util.DebugLog;

/**
 * Base class for image manipulation tools
 */
public abstract class ToolView extends View implements Tool {

    protected static boolean committed = false;

    protected ConfirmBarFragment bottomPanel;
    protected EditorActivity activity;

    /**
     * Private with no assignment in this class, so it stays false and remove searches the back
     * frame.
     */
    private boolean front;

    public ToolView(Context context) {
        super(context);
    }

    public void reset() {
    }

    /**
     * Remove the editor from backFrame or frontFrame
     */
    @Override
    public void remove(int completeWay) {
        FrameLayout imageViewParent = null;
        if (front) {
            imageViewParent = activity.getFrontView();
        } else {
            imageViewParent = activity.getBackView();
        }

        // Only the first child whose id equals this view's id is removed.
        for (int i = 0; i < imageViewParent.getChildCount(); i++) {
            View view = imageViewParent.getChildAt(i);
            if (view.getId() == getId()) {
                imageViewParent.removeViewAt(i);
                DebugLog.log("从" + imageViewParent + "中移除了id=" + getId() + "的控件");
                break;
            }
        }

        DebugLog.log("并且从steps列表中移除了该控件:" + activity.pendingSteps.remove(this));
    }

    public boolean isFront() {
        return front;
    }

    public Fragment getBottomFragment() {
        return bottomPanel;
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
    public void onCommit() {
        committed = true;
        ConfirmBarFragment.ConfirmListener listener = getBottomOptionListener();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void setBottomOptionListener(ConfirmBarFragment.ConfirmListener listener) {
        bottomPanel.setTitle(getCurrentOptionTitle());
        bottomPanel.setListener(listener);
    }
}
