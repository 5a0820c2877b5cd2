/*
 * Watches the contact field of a FeedBackActivity and deletes any character that EmojiFilter flags
 * right after it is entered.
 */
package com.bramerel.editor.camera.picture.lomo;

import android.text.Editable;
import android.text.TextWatcher;

import common.base.core.util.EmojiFilter;

class FeedBackSecondTextWatcher implements TextWatcher {

    final FeedBackActivity activity;

    FeedBackSecondTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Removes a just-typed character that is not allowed
        int selection = activity.contactEdit.getSelectionStart() - 1;
        // The cursor sits after the newest character, so a cursor at 5 checks index 4, and a
        // cursor at 0 gives -1, which is skipped; deleting edits the text again, so this runs once
        // more.
        if (selection >= 0 && EmojiFilter.isFilteredChar(editable.charAt(selection))) {
            activity.contactEdit.getText().delete(selection, selection + 1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
