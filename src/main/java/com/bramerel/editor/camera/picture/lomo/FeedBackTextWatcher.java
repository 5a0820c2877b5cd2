/*
 * Watches the feedback content field and deletes any character that EmojiFilter flags right after
 * it is entered, leaving other edits alone.
 */
package com.bramerel.editor.camera.picture.lomo;

import android.text.Editable;
import android.text.TextWatcher;

import common.base.core.util.EmojiFilter;

class FeedBackTextWatcher implements TextWatcher {

    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Removes a just-typed character that is not allowed
        int select = activity.contentEdit.getSelectionStart() - 1;
        // The index is the character just before the cursor; a negative index, as with the cursor
        // at the start, is skipped, and each deletion triggers one more check.
        if (select >= 0 && EmojiFilter.isFilteredChar(s.charAt(select))) {
            activity.contentEdit.getText().delete(select, select + 1);
        }
    }
}
