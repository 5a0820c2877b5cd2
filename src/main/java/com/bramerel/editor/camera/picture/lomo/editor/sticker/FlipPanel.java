package com.bramerel.editor.camera.picture.lomo.editor.sticker;

import android.support.v4.app.Fragment;

import com.bramerel.editor.camera.picture.lomo.editor.panel.SpacingFragment;
import com.bramerel.editor.camera.picture.lomo.editor.tool.EditTool;
import com.bramerel.editor.camera.picture.lomo.editor.tool.ToolAction;

public class FlipPanel extends EditTool implements SpacingFragment.SpacingListener {

	private SpacingFragment flipFragment;
	
	protected FlipPanel() {
		super(null);
	}
	
	@Override
	public Fragment getBottomFragment() {
		// Hides commit on the inherited confirm bar before the parent returns it.
		confirmBarFragment.setCommitVisible(false);
		return super.getBottomFragment();
	}
	
	@Override
	public void onStart() {}
	
	@Override
	public void onSave(ToolAction action) {
		// There is nothing to apply, so saving completes at once.
		action.onComplete();
	}

	@Override
	public String getCurrentOptionTitle() {
		return "Flip";
	}
	
	@Override
	public Fragment getFuncFragment() {
		return flipFragment;
	}
	
	@Override
	public void onExit(int todo) {		
		super.onExit(todo);
	}
}
