/*
 * Contract every editing tool fulfils for the editor: a title and function fragment, an optional
 * bottom confirm bar with its listener, start, commit, save, reset and remove hooks, a callback
 * once the function fragment is shown, and a numeric type. ToolAction is the callback handed to
 * onSave.
 */
package com.bramerel.editor.camera.picture.lomo.editor.tool;

import android.support.v4.app.Fragment;

import com.bramerel.editor.camera.picture.lomo.editor.fragment.ConfirmBarFragment;

public interface Tool {
    /**
     * 获取当前的编辑操作选项名称
     */
    String getCurrentOptionTitle();

    /**
     * 获取当前工具的功能Fragment
     */
    Fragment getFuncFragment();

    /**
     * 获取当前工具的底部确认栏Fragment，可能为null
     */
    Fragment getBottomFragment();

    /**
     * 设置二级菜单的确认、取消按钮的功能
     */
    void setBottomOptionListener(ConfirmBarFragment.ConfirmListener listener);

    /**
     * 开始操作后的操作
     */
    void onStart();

    /**
     * 操作结束后的操作
     */
    void onCommit();

    /**
     * 移除该工具
     */
    void remove(int completeWay);

    /**
     * 重置
     */
    void reset();

    /**
     * 保存操作，完成后执行action
     */
    void onSave(ToolAction action);

    /**
     * Runs once the function fragment has been added
     */
    void onFunctionShown();

    /**
     * 获取当前工具的类型
     */
    int getType();

    /**
     * Run by onSave once saving is done; BackgroundTool and CropTool call it directly.
     */
    interface ToolAction {
        void run();
    }
}
