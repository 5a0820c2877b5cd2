/*
 * Draws a subclass's content at a movable, scalable and rotatable position, and handles the
 * touches that edit it. onDraw calls drawAt, which rebuilds boundsRect from setContentRect,
 * centerX/centerY and scale. That rectangle places the delete and rotate icons and is used for
 * hit-testing in onTouchEvent, so touches are judged against the last drawn frame. A down on the
 * delete icon removes the view through the listener, a down on the rotate icon starts
 * scaleAndRotate, and a down inside the rotated frame starts a drag. Selection is reported to the
 * OnDragSelectListener, and two ups within 500 ms count as a double tap.
 */
package com.bramerel.editor.camera.picture.lomo.editor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.base.R;
import com.bramerel.editor.camera.picture.lomo.util.DebugLog;
import com.bramerel.editor.camera.picture.lomo.util.DensityUtils;
import com.bramerel.editor.camera.picture.lomo.util.GeometryUtil;

/**
 * An wrapper resize and drag view.
 * 
 */
public abstract class BaseDragView extends View
{
	
	private Paint strokePaint = new Paint();

	private Rect contentRect = new Rect();

	// path rectangle
	private RectF boundsRect = new RectF();

	private Bitmap deleteBitmap;
	private Rect deleteSrcRect = new Rect();
	private RectF deleteRect = new RectF();

	private Bitmap rotateBitmap;
	private Rect rotateSrcRect = new Rect();
	private RectF rotateRect = new RectF();

	/**
	 * Mode 2 ignores moves, 3 drags the center and 4 scales and rotates; 5 is set only while a
	 * delete is handled on down.
	 */
	private int touchMode = 2;
	
	private Paint fillPaint;
	
	private OnDragSelectListener listener;

	public BaseDragView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Both icon bitmaps must decode, because their sizes set the source and destination
	 * rectangles. The starting center is half the screen width and a quarter of its height, until
	 * the first measure replaces it.
	 */
	private void init(Context context) {
		deleteBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.common_google_signin_btn_icon_light_normal_background);
		rotateBitmap = BitmapFactory.decodeResource(context.getResources(),
				com.pictrace.photo.editor.pro.R.drawable.ic_drag_move);

		deleteSrcRect.set(0, 0, deleteBitmap.getWidth(), deleteBitmap.getHeight());
		rotateSrcRect.set(0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight());

		deleteRect = new RectF(0, 0, deleteBitmap.getWidth(), deleteBitmap.getHeight());
		rotateRect = new RectF(0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight());

		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);
		strokePaint.setTextSize(40);
		strokePaint.setStrokeWidth(4);
		// Copies every stroke setting and switches only the style, so the anchor dots match the
		// frame color.
		fillPaint = new Paint(strokePaint);
		fillPaint.setStyle(Paint.Style.FILL);
		int[] widthAndHeight = DensityUtils.getScreenSize(context);
		centerX = widthAndHeight[0]/2;
		centerY = widthAndHeight[1]/4;
	}
	
	/**
	 * Makes resetTransform run on the first measure only, so later layout passes keep the user's
	 * moves, scale and rotation.
	 */
	private boolean needsInit = true;
	
	/**
	 * Uses the measured size, so calling it before measure would put the center at 0,0.
	 */
	public void resetTransform() {
		centerX = this.getMeasuredWidth()/2;
		centerY = this.getMeasuredHeight()/2;
		
		// rotation and scale
		rotation = 0;
		scale = 1;
	}

	public int centerX = 0;

	public int centerY = 0;

	private float lastX = 0;

	private float lastY = 0;

	public float rotation = 0;

	public float scale = 1;
	
	/**
	 * Starts true, so a new view shows its frame until something deselects it.
	 */
	private boolean selected = true;

	@Override
	public boolean isSelected() {
		return selected;
	}
	
	/**
	 * Reused for every hit test instead of allocating a point per touch.
	 */
	private Point touchPoint = new Point(0,0);

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The result from super stands unless a branch below claims the gesture; returning true on
		// down is what keeps move and up events coming to this view.
		boolean r = super.onTouchEvent(event);
		
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Delete is tested before rotate, and both before the body, because the icons sit on
			// the frame corners and must win there.
			if (deleteRect.contains(x, y)) {
				selected = true;
				touchMode = 5;
				deleteSelf();
			} else if (rotateRect.contains(x, y)) {
				selected = true;
				touchMode = 4;
				// The rotate gesture starts from the icon's center rather than the finger, so the
				// first move's delta is measured from that center.
				lastX = rotateRect.centerX();
				lastY = rotateRect.centerY();
				r = true;
			} else if (containsPoint(x, y)) {
				selected = true;
				touchMode = 3;
				lastX = x;
				lastY = y;
				r = true;
			} else {
				// A miss keeps the result from super, so the down can fall through to views
				// underneath.
				selected = false;
				invalidate();
			}
			// Delete has already run, so the mode drops straight back to idle.
			if (touchMode == 5) {
				touchMode = 2;
				invalidate();
			}
			if (selected) {
				notifySelected();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 3) {
				float dx = (x - lastX);
				float dy = (y - lastY);

				centerX += dx;
				centerY += dy;
			} else if (touchMode == 4) {
				float dx = (x - lastX);
				float dy = (y - lastY);

				scaleAndRotate(dx, dy);
			} else {
				// Moves outside a drag or a scale gesture are consumed without a redraw.
				return true;
			}

			invalidate();

			// Each move's delta is taken from the previous move, not from the down point.
			lastX = x;
			lastY = y;

			return true;
		case MotionEvent.ACTION_CANCEL:
		// Cancel is handled like up, including the delete check and the double-tap timing.
		case MotionEvent.ACTION_UP:
			if (deleteRect.contains(x, y)) {
				deleteSelf();
			}
			touchMode = 2;
			handleTap();
			r = false;
			break;
		}

		return r;
	}

	/**
	 * Treats the vector from the bounds center to the rotate icon as a handle, and moves its end
	 * by dx,dy. The length ratio gives the scale and the signed angle gives the rotation. Example:
	 * source (100,0) moved by (0,100) becomes (100,100); the lengths 100 and about 141.4 give a
	 * scale of about 1.414, the cosine of about 0.707 gives 45 degrees, and the positive cross
	 * product 100*100 keeps it positive.
	 */
	public void scaleAndRotate(float dx, float dy) {
		// These locals shadow the centerX/centerY fields inside this method.
		float centerX = this.boundsRect.centerX();
		float centerY = this.boundsRect.centerY();

		float srcX = rotateRect.centerX() - centerX;
		float srcY = rotateRect.centerY() - centerY;

		float destX = srcX + dx;
		float destY = srcY + dy;

		float srcLen = (float) Math.sqrt(srcX * srcX + srcY * srcY);
		float destLen = (float) Math.sqrt(destX * destX + destY * destY);

		float scale = destLen / srcLen;

		this.scale *= scale;
		
		// Steps that would shrink the bounds below 70 px wide are undone, and rotation is skipped
		// too. boundsRect already carries the previous scale, so only this step is applied.
		if (boundsRect.width()*scale < 70) {
			this.scale = this.scale/scale;
			return;
		}

		double cosValue = (srcX * destX + srcY * destY) / (srcLen * destLen);

		// Rounding can push the cosine just outside [-1,1], where acos has no result; such a step
		// keeps its scale but adds no rotation.
		if (cosValue > 1 || cosValue < -1) {
			return;
		}

		float angle = (float) Math.toDegrees(Math.acos(cosValue));
		// The sign of the cross product picks the turn direction, which matches Canvas.rotate's
		// positive direction in y-down screen coordinates.
		float calMatrix = srcX * destY - destX * srcY;

		int flag = calMatrix > 0 ? 1 : -1;
		angle = flag * angle;

		rotation += angle;
	}

	public abstract void drawContent(Canvas canvas, int x, int y);

	/**
	 * The subclass fills contentRect, which is then shifted by x,y. The bounds add 32 px on every
	 * side before scaling. Scale and rotation pivot on the bounds center, and restore drops them
	 * so the frame and icons drawn afterwards are not transformed twice.
	 */
	public void drawAt(Canvas canvas, int x, int y, float scale, float rotate) {
		setContentRect(contentRect);
		contentRect.offset(x, y);
		
		// path rotation bounds
		int padding = 32;
		boundsRect.set(contentRect.left - padding, contentRect.top - padding, contentRect.right
				+ padding, contentRect.bottom + padding);
		
		GeometryUtil.scaleRect(boundsRect, scale);
		
		canvas.save();
		canvas.scale(scale, scale, boundsRect.centerX(), boundsRect.centerY());
		canvas.rotate(rotate, boundsRect.centerX(), boundsRect.centerY());
		drawContent(canvas, contentRect.left, contentRect.top);
		canvas.restore();
	}
	
	public abstract void prepareEdit();

	public abstract void setContentRect(Rect contentRect);

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawTransformed(canvas);

		// set delete and rotate
		int radius = (int) deleteRect.width() >> 1;

		// The radius is the int-cast icon width halved (a 48 px icon gives 24). This centers the
		// delete icon on the top-left corner and the rotate icon on the bottom-right corner,
		// before both are swung around by the rotation.
		deleteRect.offsetTo(boundsRect.left - deleteRect.width() / 2, boundsRect.top - radius);
		rotateRect.offsetTo(boundsRect.right - radius, boundsRect.bottom - radius);
		
		// Icon positions are updated even when the view is unselected, so the hit tests on the
		// next down use the current frame.
		GeometryUtil.rotateRect(deleteRect, boundsRect.centerX(), boundsRect.centerY(), rotation);
		GeometryUtil.rotateRect(rotateRect, boundsRect.centerX(), boundsRect.centerY(), rotation);
		
		// Unselected views draw only their content.
		if (!selected) {
			return;
		}
		
		canvas.save();
		canvas.rotate(rotation, boundsRect.centerX(), boundsRect.centerY());
		canvas.drawRect(boundsRect, strokePaint);
		// draw 2 anchor
		canvas.drawCircle(boundsRect.right, boundsRect.top, 10, fillPaint);
		canvas.drawCircle(boundsRect.left, boundsRect.bottom, 10, fillPaint);
		canvas.restore();

		// Drawn outside the rotated canvas, because the rectangles were already moved by the
		// rotation; the bitmaps themselves stay upright.
		canvas.drawBitmap(deleteBitmap, deleteSrcRect, deleteRect, null);
		canvas.drawBitmap(rotateBitmap, rotateSrcRect, rotateRect, null);
	}

	private void drawTransformed(Canvas canvas) {
		drawAt(canvas, centerX, centerY, scale, rotation);
	}

	/**
	 * Rotates the touch point back by -rotation around the center, so testing it against the
	 * unrotated boundsRect matches the rotated frame. Coordinates are truncated to int first.
	 */
	private boolean containsPoint(float x, float y) {
		touchPoint.set((int)x, (int)y);
		GeometryUtil.rotatePoint(touchPoint, boundsRect.centerX(), boundsRect.centerY(), -rotation);

		return boundsRect.contains(touchPoint.x, touchPoint.y);
	}

	@Override
	public void setSelected(boolean newValue) {
		// Skips the redraw when nothing changes.
		if (selected == newValue) {
			return;
		}
		selected = newValue;
		invalidate();
	}
	
	/**
	 * Two ups less than 500 ms apart fire onDoubleTap. Resetting to 0 makes a third tap start a
	 * new pair instead of firing again.
	 */
	private void handleTap() {
		long now = System.currentTimeMillis();
		if (now - lastClickTime < 500) {
			if (listener != null) {
				listener.onDoubleTap(this);
			}
			DebugLog.log(this, "被点击了");
			lastClickTime = 0;
		} else {
			lastClickTime = System.currentTimeMillis();
		}
	}
	
	public abstract void release();

	private long lastClickTime = 0;
	
	/**
	 * Without a listener nothing is removed or released. With one, onDelete runs before release.
	 */
	private void deleteSelf() {
		DebugLog.log("delete self********************");
		if (listener == null) {
			return;
		}
		listener.onDelete(this);
		release();
	}
	
	/**
	 * prepareEdit runs before the listener sees the selection; without a listener neither call
	 * happens.
	 */
	private void notifySelected() {
		if (listener == null) {
			return;
		}
		this.prepareEdit();
		listener.onSelected(this);
	}

	protected int alpha = 255;
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if (needsInit) {
			needsInit = false;
			resetTransform();
		}
	}
	
	public void setOnDragSelectListener(OnDragSelectListener l)	{
		listener = l;
	}
	
	/**
	 * Receives the select, double-tap and delete events raised by a drag view.
	 */
	public interface OnDragSelectListener {
		public void onSelected(BaseDragView view);
		public void onDoubleTap(BaseDragView view);
		public void onDelete(BaseDragView view);
	}

}
