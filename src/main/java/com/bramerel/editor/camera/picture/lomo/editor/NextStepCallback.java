/*
 * Given to each pending Tool's onSave; running it starts the next save step, or the final save.
 */
package com.bramerel.editor.camera.picture.lomo.editor;

import com.bramerel.editor.camera.picture.lomo.editor.tool.Tool;

class NextStepCallback implements Tool.ToolAction {
    final EditorActivity activity;

    NextStepCallback(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.processNextStep();
    }
}
