/*
 * Click handler for one bitmap row; it hands its stored position straight to the adapter's
 * listener, which must already be set.
 */
package com.bramerel.editor.camera.picture.lomo.adapter;

import android.view.View;

class TagChildClickListener implements View.OnClickListener {

    final TagChildAdapter adapter;
    final int position;

    TagChildClickListener(TagChildAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.select(position);
    }
}
