/*
 * Shared base for tools that are not views. It keeps the editor activity and a confirm bar from
 * ConfirmBarFragment.getInstance, titles the bar and installs its listener. On remove it detaches
 * the listener and takes the tool out of the activity's pending steps. The static committed flag
 * is one value shared by all EditTool subclasses: onCommit sets it, and BackgroundTool reads and
 * resets it.
 */
package com.bramerel.editor.camera.picture.lomo.editor.tool;

import android.support.v4.app.Fragment;

import com.bramerel.editor.camera.picture.lomo.editor.fragment.ConfirmBarFragment;
import com.bramerel.editor.camera.picture.lomo.editor.EditorActivity;
import com.bramerel.editor.camera.picture.lomo.util.DebugLog;

/**
 * Base class for image manipulation tools
 */
public abstract class EditTool implements Tool {

    protected static boolean committed = false;

    protected ConfirmBarFragment bottomPanel;
    protected EditorActivity activity;

    public EditTool(EditorActivity activity) {
        this.activity = activity;
        this.bottomPanel = ConfirmBarFragment.getInstance();
    }

    public void reset() {
    }

    @Override
    public void onFunctionShown() {
    }

    public ConfirmBarFragment.ConfirmListener getBottomOptionListener() {
        return bottomPanel.getListener();
    }

    /**
     * Remove the tool from the pending steps
     */
    @Override
    public void remove(int completeWay) {
        // After this runs bottomPanel is null, so getBottomOptionListener and
        // setBottomOptionListener must not be called on this tool again.
        bottomPanel.setListener(null);
        bottomPanel = null;
        DebugLog.log("从steps列表中移除了该工具:" + activity.pendingSteps.remove(this) + "," + this);
    }

    @Override
    public Fragment getBottomFragment() {
        return bottomPanel;
    }

    @Override
    public int getType() {
        return 1;
    }

    /**
     * Sets the flag before firing the bar listener's onCancel, so anything run from that callback
     * already sees committed as true.
     */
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
