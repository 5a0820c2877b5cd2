package com.bramerel.editor.camera.picture.lomo.editor.sticker;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final FreeDragViewGroup layout;

	PopupDismissListener(FreeDragViewGroup layout) {
		this.layout = layout;
	}

	@Override
	public void onDismiss() {
		// Clicks the bottom menu's first (Edit) option and reports an empty touch. Clearing popup
		// makes the next show build a new one.
		layout.activity.bottomMenuFragment.onClick(layout.activity.bottomMenuFragment.defaultView);
		if (layout.emptyTouchListener != null) {
			layout.emptyTouchListener.onEmptyTouch();
		}
		layout.popup = null;
	}
}
