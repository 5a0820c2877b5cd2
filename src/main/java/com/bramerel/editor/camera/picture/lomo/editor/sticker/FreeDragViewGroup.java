/*
 * Hosts text and image drag views over the editor as one shared tool; type decides which option
 * panel is shown and what onStart does. Font, color, format and sticker panels report back here,
 * and the group applies their changes to the TextTool returned by getCurrentSelected. Each down
 * deselects every view first and lets the view that is hit reselect itself; a down that nothing
 * claims goes to emptyTouchListener. Saving deselects all views, then draws the whole group into a
 * bitmap painted onto the target canvas.
 */
package com.bramerel.editor.camera.picture.lomo.editor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bramerel.editor.camera.picture.lomo.editor.EditorActivity;
import com.bramerel.editor.camera.picture.lomo.editor.factory.MatrixDrawTask;
import com.bramerel.editor.camera.picture.lomo.editor.panel.ColorFragment;
import com.bramerel.editor.camera.picture.lomo.editor.panel.FontFragment;
import com.bramerel.editor.camera.picture.lomo.editor.panel.FormatFragment;
import com.bramerel.editor.camera.picture.lomo.editor.tool.ToolGroup;
import com.bramerel.editor.camera.picture.lomo.util.DebugLog;
import com.bramerel.editor.camera.picture.lomo.widgets.TagPopupWindow;
import com.pictrace.photo.editor.pro.R;

import java.util.ArrayList;
import java.util.List;

public class FreeDragViewGroup extends ToolGroup
		implements FontFragment.FontSelectionListener, BaseDragView.OnDragSelectListener,
		ColorFragment.ProgressListener, TagPopupWindow.OnTagSelectListener {
 
	/**
	 * Mirrors the children added through addDragView; onDelete removes a view from both.
	 */
	private List<BaseDragView> dragViews = new ArrayList<BaseDragView>();

	/**
	 * The "add text first" toast shows at most once per 2500 ms.
	 */
	private int hintIntervalMs = 2500;

	private long lastHintTime = 0;

	private EditTextWatcher textWatcher;

	/**
	 * Reused by getInstance until clearInstance drops it.
	 */
	private static FreeDragViewGroup instance;
	private FontFragment fontFragment = FontFragment.getInstance();
	private ColorFragment colorFragment;
	private FormatFragment formatFragment;
	private Fragment stickerMode;

	private FreeDragViewGroup(EditorActivity activity) {
		super(activity);

		// Hands this group to the shared font fragment; this group's own onFontChosen applies the
		// chosen typeface.
		fontFragment.onFontSelected(this);

		colorFragment = new ColorFragment();
		colorFragment.setTransparencyEnabled(true);
		colorFragment.setListener(this);

		formatFragment = FormatFragment.getInstance();
		stickerMode = new Fragment();
		textWatcher = new EditTextWatcher();
		activity.inputEdit.addTextChangedListener(textWatcher);
	}

	/**
	 * Type and empty-touch listener are overwritten on every call, even when the existing instance
	 * is returned.
	 */
	public static FreeDragViewGroup getInstance(EditorActivity activity, int type, OnEmptyTouchListener listener) {
		if (instance == null) {
			instance = new FreeDragViewGroup(activity);
		}
		instance.type = type;
		instance.emptyTouchListener = listener;
		return instance;
	}

	public static void clearInstance() {
		instance = null;
	}

	public static boolean hasInstance() {
		return instance != null;
	}

	/**
	 * Drag views start selected, so everything else is deselected first to leave the new view as
	 * the only selected one.
	 */
	private void addTextView() {
		deselectAll();
		BaseDragView v = new TextTool(getContext());
		v.setOnDragSelectListener(this);

		addDragView(v);

		dragViews.add(v);
	}

	private void addImageView(String imgRes) {
		deselectAll();
		ImageTool v = new ImageTool(getContext());
		v.setImgRes(imgRes);
		v.setOnDragSelectListener(this);

		addDragView(v);

		dragViews.add(v);
	}

	private void showAddTextHint() {
		if (System.currentTimeMillis() - lastHintTime < hintIntervalMs) {
			return;
		}
		lastHintTime = System.currentTimeMillis();

		Toast.makeText(getContext(), R.string.pleaseaddtextfirst, Toast.LENGTH_SHORT).show();
	}

	private void syncColorOption() {
		TextTool text = getCurrentSelectedDragText();
		if (text == null) {
			return;
		}
		colorFragment.setCurrentColor(text.getColor());
		// Converts a 0-255 alpha to a percentage, for example 128 gives 50.
		int progress = Math.round(text.getPaintAlpha() / 255f * 100);
		colorFragment.setProgress(progress);
	}

	/**
	 * If nothing is selected, the last added view is selected and the search repeats. That repeat
	 * ends because setSelected(true) makes the view report selected. An empty list returns null.
	 */
	private BaseDragView getCurrentSelected() {
		for (BaseDragView v : dragViews) {
			if (v.isSelected()) {
				return v;
			}
		}

		if (dragViews.size() > 0) {
			dragViews.get(dragViews.size() - 1).setSelected(true);
			return getCurrentSelected();
		}
		return null;
	}

	private TextTool getCurrentSelectedDragText() {
		BaseDragView v = getCurrentSelected();

		if (v == null) {
			return null;
		}

		if (v instanceof TextTool) {
			return (TextTool) v;
		}

		return null;
	}

	private void syncFontOption() {
		TextTool dragText = getCurrentSelectedDragText();
		if (dragText == null)
			return;
		fontFragment.setTypeface(dragText.getTypeface());
	}

	private void syncFormatOption() {
		TextTool text = getCurrentSelectedDragText();
		if (text == null) {
			return;
		}
		formatFragment.setListener(text);
	}

	TagPopupWindow popup;

	/**
	 * The watcher's text is set before the field, so the change event that setText raises matches
	 * and is ignored.
	 */
	private void showTextEditor() {
		TextTool text = getCurrentSelectedDragText();
		if (text == null) {
			return;
		}
		textWatcher.setText(getContext(), text.getText());

		activity.keyboardLayout.setVisibility(View.VISIBLE);
		activity.showKeyboard(activity.inputEdit);
	}

	private void showStickerPopup() {
		if (popup == null) {
			// The popup height is the two fragment containers together, measured when the popup is
			// first built.
			int popHeight = activity.findViewById(R.id.function_fragment).getHeight()
					+ activity.findViewById(R.id.bottom_fragment).getHeight();
			popup = TagPopupWindow.getInstance(this.getContext(), popHeight);
			popup.setListener(this);
			popup.setOnDismissListener(new PopupDismissListener(this));
		}
		popup.show(activity.rootView);
	}

	private void deselectAll() {
		for (BaseDragView v : dragViews) {
			v.setSelected(false);
		}
	}

	OnEmptyTouchListener emptyTouchListener;

	public static interface OnEmptyTouchListener {
		void onEmptyTouch();
	}

	@Override
	public void onFunctionShown() {
		// Types 5 to 8 bring the matching panel in line with the selected text view; type 8 opens
		// the sticker popup instead.
		switch (type) {
		case 5:
			syncFontOption();
			break;
		case 6:
			syncColorOption();
			break;
		case 7:
			syncFormatOption();
			break;
		case 8:
			DebugLog.log("打开贴图弹窗");
			showStickerPopup();
			break;

		}
	}

	@Override
	public void onAlphaChanged(float progress) {
		TextTool text = getCurrentSelectedDragText();
		if (text == null) {
			showAddTextHint();
			return;
		}
		// The progress is multiplied by 255 and truncated, for example 0.5 gives 127.
		text.setAlpha((int) (progress * 255));
	}

	@Override
	public void onColorChanged(int colorHex) {
		TextTool text = getCurrentSelectedDragText();
		if (text == null) {
			showAddTextHint();
			return;
		}

		text.setColor(colorHex);
	}

	@Override
	public void onDoubleTap(BaseDragView view) {
		if (!(view instanceof TextTool)) {
			return;
		}
		showTextEditor();
	}

	@Override
	public void onSelected(BaseDragView view) {
		// Selecting an image view leaves the panels as they are.
		if (!(view instanceof TextTool)) {
			return;
		}
		TextTool tt = (TextTool) view;

		fontFragment.setTypeface(tt.getTypeface());

		colorFragment.setCurrentColor(tt.getColor());
		int progress = Math.round(tt.getPaintAlpha() / 255f * 100);
		colorFragment.setProgress(progress);

		formatFragment.setListener(tt);
		// With the keyboard already open, the editor is reloaded with the newly selected view's
		// text.
		if (activity.keyboardVisible) {
			showTextEditor();
		}
	}

	@Override
	public void onDelete(BaseDragView view) {
		// Clearing the listener first stops the removed view from calling back into this group.
		view.setOnDragSelectListener(null);
		removeView(view);

		dragViews.remove(view);
	}

	@Override
	public void onSave(ToolAction action) {
		DebugLog.log("FreeDragViewGroup onSave()");
		// Unselected views draw no frame or icons, so deselecting first keeps them out of the
		// saved bitmap.
		deselectAll();
		new SaveBitmapTask(activity, action).execute();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Runs before children see the down; the view that is hit sets itself selected again
			// in its own onTouchEvent.
			deselectAll();
		}
		boolean handled = super.dispatchTouchEvent(event);
		// a down event that no drag view consumed is a touch on empty space
		if (event.getAction() == MotionEvent.ACTION_DOWN && !handled) {
			DebugLog.log("FreeDragViewGroup dispatchTouchEvent结果:", "没有任何dragview被选中");
			if (emptyTouchListener != null) {
				emptyTouchListener.onEmptyTouch();
			}
		}
		return handled;
	}

	private class SaveBitmapTask extends MatrixDrawTask {
		public SaveBitmapTask(EditorActivity context, ToolAction callback) {
			super(context, callback);
		}

		@Override
		public void drawTransformed(Canvas c, int x, int y, float widthScale,
				float heightScale) {
			// Renders the group at its view size into an ARGB bitmap, then maps it onto c by
			// translating to x,y and scaling each axis by its own factor.
			Bitmap output = Bitmap.createBitmap(FreeDragViewGroup.this.getWidth(),
					FreeDragViewGroup.this.getHeight(), Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(output);

			FreeDragViewGroup.this.draw(canvas);

			c.save();
			c.translate(x, y);
			c.scale(widthScale, heightScale);
			c.drawBitmap(output, 0, 0, null);
			c.restore();
		}
	}

	@Override
	public void onSelect(String imgRes) {
		// A sticker chosen in the popup becomes a new image drag view.
		addImageView(imgRes);
	}

	@Override
	public boolean onFontChosen(Typeface tf) {
		TextTool dragText = getCurrentSelectedDragText();
		if (dragText == null) {
			showAddTextHint();
			// Returns false when there is no selected text view to receive the typeface.
			return false;
		}
		dragText.setTypeface(tf);
		return true;
	}

	@Override
	public void remove(int completeWay) {
		super.remove(completeWay);
		// The popup is reset, dismissed if showing, and dropped, so the next showStickerPopup
		// builds it again with the current heights.
		if (popup != null) {
			popup.reset();
			if (popup.isShowing()) {
				popup.dismiss();
			}
			popup = null;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Every child fills the whole group, so each drag view's coordinates equal the group's;
		// the cast requires every child to be a BaseDragView.
		for (int i=0;i<getChildCount();i++) {
			BaseDragView v = (BaseDragView)getChildAt(i);
			v.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public void addDragView(BaseDragView child) {
		super.addView(child);
	}

	@Override
	public void onStart() {
		DebugLog.log("FreeDragViewGroup onStart()"+this.type);
		switch (type) {
		// Only type 4 adds a view on start; it falls through to an empty default.
		case 4:
			addTextView();
		default:
		}
	}

	@Override
	public boolean getIsFront() {
		return false;
	}

	@Override
	public void onCommit() {
	}

	@Override
	public String getCurrentOptionTitle() {
		String title = "";
		// Types without a case, including 8, return an empty title.
		switch (type) {
		case 4:
			title = "Add";
			break;
		case 5:
			title = "Font";
			break;
		case 6:
			title = "Color";
			break;
		case 7:
			title = "Format";
		}
		return title;
	}

	@Override
	public Fragment getFuncFragment() {
		Fragment frag = null;
		switch (type) {
		// Type 4 has no option panel and returns null.
		case 4:
			break;
		case 5:
			frag = fontFragment;
			break;
		case 6:
			frag = colorFragment;
			break;
		case 7:
			frag = formatFragment;
			break;
		case 8:
			frag = stickerMode;
		}
		return frag;
	}

	/**
	 * Keeps a copy of the last text pushed to or from the edit field, so changes that already
	 * match are not applied twice.
	 */
	private class EditTextWatcher implements TextWatcher {
		private String text = "";

		public void setText(Context ctx, String text) {
			// The double-click placeholder resource string is replaced by an empty field, so
			// editing starts blank.
			if (text.equals(ctx.getString(R.string.double_click_here))) {
				text = "";
			}
			this.text = text;
			activity.inputEdit.setText(text);
			activity.inputEdit.setSelection(text.length());
		}

		@Override
		public void afterTextChanged(Editable edit) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence cs, int start, int before, int count) {
			// Skips events whose text matches the cache, including the one raised by setText
			// above.
			if (text.equals(cs.toString()))
				return;
			TextTool dragText = getCurrentSelectedDragText();
			if (dragText == null)
				return;
			dragText.setText(cs.toString());
			text = cs.toString();
		}
	}
}
