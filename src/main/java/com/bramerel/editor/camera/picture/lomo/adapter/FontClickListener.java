/*
 * Click handler for one font row; it keeps the row's bound position and asks the adapter to select
 * that font.
 */
package com.bramerel.editor.camera.picture.lomo.adapter;

import android.view.View;

class FontClickListener implements View.OnClickListener {

    final FontAdapter adapter;
    final int position;

    FontClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectItem(position);
    }
}
