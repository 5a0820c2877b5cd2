/*
 * Rotates the editor image: rotateBitmap starts a background task that builds a rotated copy of
 * editImageView's bitmap with a Matrix and sets it on the view when done. Saving runs the given
 * action directly, and the bottom panel is the shared confirm bar with its commit button hidden.
 * Leaving without a commit starts the task with 0 degrees, which sets a fresh copy of the current
 * bitmap with no rotation.
 */
package com.bramerel.editor.camera.picture.lomo.editor.sticker;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.bramerel.editor.camera.picture.lomo.editor.EditorActivity;
import com.bramerel.editor.camera.picture.lomo.editor.fragment.ConfirmBarFragment;
import com.bramerel.editor.camera.picture.lomo.editor.panel.RotateFragment;
import com.bramerel.editor.camera.picture.lomo.editor.tool.EditTool;
import com.bramerel.editor.camera.picture.lomo.util.DebugLog;

public class RotatePanel extends EditTool implements RotateFragment.RotateListener
{

	private RotateFragment rotateFragment;
	
	public RotatePanel(EditorActivity activity) {
		super(activity);
	}
	
	private void rotateBitmap(float rotationDegree) {
		DebugLog.log("图片旋转"+rotationDegree+"°");
		new RotateBitmapTask().execute(rotationDegree);
	}
	
	@Override
	public void onStart(){}
	
	@Override
	public void onSave(ToolAction action)
	{
		DebugLog.log("调用RotateView的onSave()");
		action.run();
	}
	
	@Override
	public String getCurrentOptionTitle() {
		return "Rotate";
	}
	
	@Override
	public Fragment getFuncFragment() {
		return rotateFragment;
	}
	
	@Override
	public Fragment getBottomFragment() {
		// The confirm bar is shared, so its commit button is hidden each time this panel asks for
		// it.
		ConfirmBarFragment cf = ConfirmBarFragment.getInstance();
		cf.setCommitVisible(false);
		return cf;
	}
	
	@Override
	public void onCommit() {
		super.onCommit();
	}
	
	@Override
	public void remove(int completeWay) {
		// Without a commit, a 0 degree pass runs before the base class removes the tool.
		if (!this.committed) {
			this.rotateBitmap(0);
		}
		super.remove(completeWay);
	}
	
	private class RotateBitmapTask extends AsyncTask<Float, Void, Bitmap>{

		@Override
		protected Bitmap doInBackground(Float... params) {
			Matrix matrix = new Matrix();
			float degree = params[0];
			matrix.setRotate(degree);
			Bitmap b = activity.editImageView.getBitmap();
			// Filtering smooths the rotated pixels; a 90 degree turn swaps the sides, for example
			// 400x300 becomes 300x400.
			return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread, where the view's bitmap is replaced.
			activity.editImageView.setImageBitmap(result);
		}
		
	}
}
