package com.bramerel.editor.camera.picture.lomo.editor;

import c.b.a.l;

class ExitDialogListener implements l.j {
    final EditorActivity activity;

    ExitDialogListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(l dialog, c.b.a.c_2 which) {
        // Must be set before re-entering onBackPressed, or the dialog appears again.
        this.activity.exitConfirmed = true;
        this.activity.onBackPressed();
    }
}
