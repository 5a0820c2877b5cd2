/*
 * Click handler for one group row; it passes its stored position to the adapter's listener, which
 * must be set beforehand.
 */
package com.bramerel.editor.camera.picture.lomo.adapter;

import android.view.View;

class TagGroupClickListener implements View.OnClickListener {

    final TagGroupAdapter adapter;
    final int position;

    TagGroupClickListener(TagGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.select(position);
    }
}
