/*
 * Opens and closes one editing tool at a time over the editor activity's image, tracked in
 * currentFunctionView. openFunction closes any open tool, builds a Tool from an integer id, adds
 * its fragments, attaches its view when needed, wires the confirm bar listener and hides the
 * activity's top layout. Cancel from the confirm bar, a click on the image and an empty touch on
 * the free-drag group all go through OptionListener.onCancel, which closes the current tool.
 * Commit is handed to the tool itself and does not close it. tryCloseFunction and closeAll read
 * the same currentFunctionView state.
 */
package com.bramerel.editor.camera.picture.lomo.editor;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.bramerel.editor.camera.picture.lomo.editor.factory.BackgroundTask;
import com.bramerel.editor.camera.picture.lomo.editor.factory.EditorFactory;
import com.bramerel.editor.camera.picture.lomo.editor.fragment.ConfirmBarFragment;
import com.bramerel.editor.camera.picture.lomo.editor.sticker.BackgroundTool;
import com.bramerel.editor.camera.picture.lomo.editor.sticker.CropTool;
import com.bramerel.editor.camera.picture.lomo.editor.sticker.FlipPanel;
import com.bramerel.editor.camera.picture.lomo.editor.sticker.FreeDragViewGroup;
import com.bramerel.editor.camera.picture.lomo.editor.sticker.RotatePanel;
import com.bramerel.editor.camera.picture.lomo.editor.tool.Tool;
import com.bramerel.editor.camera.picture.lomo.editor.tool.ToolGroup;
import com.bramerel.editor.camera.picture.lomo.editor.tool.ToolView;
import com.bramerel.editor.camera.picture.lomo.util.DebugLog;
import com.pictrace.photo.editor.pro.R;

public class FunctionManager {

    private EditorActivity activity;
    /**
     * Reused for every fragment change; each add or remove begins a fresh transaction and commits
     * it at once.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * The single open tool, or null when none is open; set at the end of openFunction and cleared
     * by closeCurrentFunction.
     */
    private Tool currentFunctionView;
    private FrameLayout backContainer, frontContainer;
    private OptionListener optionListener = new OptionListener();
    /**
     * Read only when id 0 is opened, so it must be set before openFunction(0) for BackgroundTool
     * to receive it; otherwise null is passed.
     */
    private BackgroundTask functionConfig;
    /**
     * Created on the first free-drag id (4 to 8) and reused afterwards, so every open of that
     * group gets the same callback.
     */
    private FunctionCallback functionCallback;


    /**
     * The containers and fragment manager are fetched once here, so the activity's views must
     * exist before this manager is built. A click on the image behaves like the confirm bar's
     * cancel.
     */
    public FunctionManager(EditorActivity activity) {
        this.activity = activity;
        activity.editImageView.setOnClickListener(new CancelClickListener());
        backContainer = activity.getBackView();
        frontContainer = activity.getFrontView();
        fragmentManager = this.activity.getSupportFragmentManager();
    }

    /**
     * Does nothing when no tool is open. Each fragment is removed in its own transaction, and a
     * failing removal is only printed, so the tool is still detached and cleared below.
     */
    public void closeCurrentFunction() {
        if (currentFunctionView == null) {
            return;
        }

        if (currentFunctionView.getFuncFragment() != null) {
            try {
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(currentFunctionView.getFuncFragment());
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        if (currentFunctionView.getBottomFragment() != null) {
            try {
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(currentFunctionView.getBottomFragment());
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // The tool is detached from the confirm listener and removed with 0 before the field is
        // cleared. After that, tryCloseFunction reports nothing open and the top layout is shown
        // again.
        currentFunctionView.setBottomOptionListener(null);
        currentFunctionView.remove(0);
        currentFunctionView = null;
        activity.setTopLayoutVisible(true);
    }

    /**
     * Closing first keeps at most one tool open. For example, openFunction(9) closes the open
     * tool, createFunctionView returns null for 9, and the method returns with nothing open.
     */
    public void openFunction(int funcId) {
        closeCurrentFunction();
        Tool functionView = createFunctionView(funcId);
        if (functionView == null) {
            return;
        }

        // The function fragment goes into function_fragment with the pop-bottom animations, and
        // onFunctionShown() runs right after that commit.
        if (functionView.getFuncFragment() != null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.pop_bottom_in, R.anim.pop_bottom_out);
            fragmentTransaction.add(R.id.function_fragment, functionView.getFuncFragment());
            fragmentTransaction.commitAllowingStateLoss();
            functionView.onFunctionShown();
        }

        // replace, not add, so a bottom bar already in that container is swapped out rather than
        // stacked.
        if (functionView.getBottomFragment() != null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.bottom_option_fragment, functionView.getBottomFragment());
            fragmentTransaction.commitAllowingStateLoss();
        }

        // An opened tool is added to the activity's pendingSteps, when it is not already there,
        // before it becomes current and the top layout is hidden.
        functionView.setBottomOptionListener(optionListener);
        // The view is attached before onStart so the tool starts with its view already in a
        // container.
        attachFunctionView(functionView);
        functionView.onStart();
        if (!activity.pendingSteps.contains(functionView)) activity.pendingSteps.add(functionView);
        currentFunctionView = functionView;
        activity.setTopLayoutVisible(false);
    }

    public void setFunctionConfig(BackgroundTask config) {
        this.functionConfig = config;
    }

    // Only functions of type 0 bring their own view to place over or under the image
    private void attachFunctionView(Tool functionView) {
        // A view that already has a parent is left where it is, for example a shared instance
        // opened again. Otherwise it gets a freshly generated id each time it is attached. A type
        // 0 tool that is neither a ToolView nor a ToolGroup is not added anywhere.
        if (functionView.getType() != 0) {
            return;
        }

        View realView;
        if (functionView instanceof ToolView) {
            DebugLog.log("展示一个AbsFunctionView");
            realView = (View) functionView;
            if (realView.getParent() != null) {
                DebugLog.log("该view已存在父控件:", realView.getParent().getClass().getSimpleName());
                return;
            }
            realView.setId(View.generateViewId());
            DebugLog.log("设置的id是" + realView.getId());
            if (((ToolView) functionView).isFront()) {
                DebugLog.log("展示在前面");
                frontContainer.addView(realView);
            } else {
                DebugLog.log("展示在后面");
                backContainer.addView(realView);
            }
        } else if (functionView instanceof ToolGroup) {
            DebugLog.log("展示一个AbsFunctionViewGroup");
            realView = (View) functionView;
            if (realView.getParent() != null) {
                DebugLog.log("该view已存在父控件:", realView.getParent().getClass().getSimpleName());
                return;
            }
            realView.setId(View.generateViewId());
            DebugLog.log("设置的id是" + realView.getId());
            if (((ToolGroup) functionView).isFront()) {
                DebugLog.log("展示在前面");
                frontContainer.addView(realView);
            } else {
                DebugLog.log("展示在后面");
                backContainer.addView(realView);
            }
        }
    }

    /**
     * Maps ids to tools: 0 background, 1 crop, 2 rotate, 3 flip, and 4 to 8 the one free-drag
     * group, which receives the id. Any other id gives null.
     */
    private Tool createFunctionView(int funcId) {
        Tool functionView;

        switch (funcId) {
            case 0:
                functionView = BackgroundTool.getInstance(activity, functionConfig);
                break;

            case 1:
                functionView = EditorFactory.createEditor(CropTool.class, activity);
                break;

            case 2:
                functionView = EditorFactory.createEditor(RotatePanel.class, activity);
                break;

            case 3:
                functionView = EditorFactory.createEditor(FlipPanel.class, activity);
                break;

            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                if (functionCallback == null) {
                    functionCallback = new FunctionCallback();
                }
                functionView = FreeDragViewGroup.getInstance(activity, funcId, functionCallback);
                break;

            default:
                functionView = null;
        }
        return functionView;
    }

    /**
     * Only delegates to the tool. The tool stays open and current after committing.
     */
    private void commitFunction() {
        currentFunctionView.onCommit();
    }


    /**
     * One shared instance serves the confirm bar and the two cancel paths below, so every cancel
     * closes the tool the same way.
     */
    private class OptionListener implements ConfirmBarFragment.ConfirmListener {

        @Override
        public void onCancel() {
            if (currentFunctionView != null) {
                DebugLog.log(currentFunctionView.getCurrentOptionTitle() + "点击了cancel");
            }
            closeCurrentFunction();
        }

        @Override
        public void onCommit() {
            if (currentFunctionView != null) {
                DebugLog.log(currentFunctionView.getCurrentOptionTitle() + "点击了commit");
            }
            commitFunction();
        }

    }

    private class CancelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            optionListener.onCancel();
        }

    }

    /**
     * An empty touch on the free-drag group cancels it, just like the cancel button.
     */
    private class FunctionCallback implements FreeDragViewGroup.OnEmptyTouchListener {

        @Override
        public void onEmptyTouch() {
            optionListener.onCancel();
        }

    }

    // Also finishes and drops the shared free-drag group, if one exists
    public void closeAll() {
        // The shared group is finished with 1 and cleared before the current function is closed
        // with remove(0).
        if (FreeDragViewGroup.hasInstance()) {
            // The id 0 passed here only serves to reach the existing shared group.
            FreeDragViewGroup.getInstance(activity, 0, functionCallback).remove(1);
            FreeDragViewGroup.clearInstance();
        }
        closeCurrentFunction();
    }

    // Returns true when no function was open, false when one was closed
    public boolean tryCloseFunction() {
        // The return value is inverted from "closed something": false means a tool was open and
        // has now been closed.
        if (currentFunctionView != null) {
            closeCurrentFunction();
            return false;
        }
        return true;
    }

}
