/*
 * Provides a flip tool with no pending work: saving runs the given action at once, the commit
 * button is hidden, and the option panel is the flipFragment field.
 */
package com.bramerel.editor.camera.picture.lomo.editor.sticker;

import android.support.v4.app.Fragment;

import com.bramerel.editor.camera.picture.lomo.editor.EditorActivity;
import com.bramerel.editor.camera.picture.lomo.editor.panel.FlipFragment;
import com.bramerel.editor.camera.picture.lomo.editor.tool.EditTool;

public class FlipPanel extends EditTool implements FlipFragment.FlipListener {

	private FlipFragment flipFragment;
	
	public FlipPanel(EditorActivity activity) {
		super(activity);
	}
	
	@Override
	public Fragment getBottomFragment() {
		// Hidden before the base class returns the bottom fragment, so the panel appears without a
		// commit button.
		bottomPanel.setCommitVisible(false);
		return super.getBottomFragment();
	}
	
	@Override
	public void onStart() {}
	
	@Override
	public void onSave(ToolAction action) {
		action.run();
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
	public void remove(int completeWay) {		
		super.remove(completeWay);
	}
}
