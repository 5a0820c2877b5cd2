/*
 * Text view that sweeps a white diagonal shine stripe across its content. onSizeChanged records
 * the size, builds a horizontal gradient for the stripe and restarts a value animator; onDraw
 * draws the text, then a rotated rectangle offset by translateX, blended with SRC_ATOP so it only
 * appears over pixels already painted. The animator is cancelled on detach and before each
 * restart.
 */
package com.bramerel.editor.camera.picture.lomo.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.bramerel.editor.camera.picture.lomo.util.DensityUtils;

public class ADTextView extends AppCompatTextView {
    // 这条斜着的线的宽度
    private int shineWidth;

    // 控件的宽高
    private int viewWidth;
    private int viewHeight;

    float translateX;

    private Paint shinePaint;

    private ValueAnimator shineAnimator;

    public ADTextView(Context context) {
        super(context);
        initPaint();
    }

    public ADTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shinePaint.setColor(0xffffffff);
        shinePaint.setStyle(Paint.Style.FILL);
        shinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        shineWidth = DensityUtils.dpToPx(getContext(), 16);
    }

    final void startAnimation() {
        // The range runs from two stripe widths left of the view to twice its width; for example a
        // 48 px stripe on a 300 px view goes from -96 to 600 over 1200 ms after a 2200 ms delay.
        // viewWidth must already be set, which holds when called from onSizeChanged.
        shineAnimator = ValueAnimator.ofFloat(- (shineWidth * 2) , viewWidth * 2);
        shineAnimator.addUpdateListener(new ADTextViewUpdateListener(this));
        shineAnimator.setStartDelay(2200);
        shineAnimator.setDuration(1200);
        shineAnimator.start();
        shineAnimator.addListener(new ADTextViewEndListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        canvas.save();
        // Translating before rotating moves the stripe along x and then tilts it 45 degrees about
        // that point; its height of four view heights, from -2h to 2h, keeps the tilted stripe
        // covering the view.
        canvas.translate(translateX, 0);
        canvas.rotate(45);
        canvas.drawRect(0, - viewHeight * 2, shineWidth, 2 * viewHeight, shinePaint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        viewWidth = w;
        viewHeight = h;

        // The gradient spans the stripe's width: faint white at both edges and opaque in the
        // middle, clamped outside 0 to shineWidth.
        LinearGradient linearGradient = new LinearGradient(0, 0, shineWidth, 0, new int[] {0x0dffffff, 0xffffffff, 0x0dffffff}, null, Shader.TileMode.CLAMP);
        shinePaint.setShader(linearGradient);

        // 从左到右
        translateX = -(shineWidth * 2);

        // Cancelling first keeps a resize from leaving two animators running.
        cancelAnimation();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator once the view leaves the window.
        cancelAnimation();
    }

    private void cancelAnimation() {
        if (shineAnimator != null) {
            // The end listener would start the next run, so it goes first.
            shineAnimator.removeAllListeners();
            shineAnimator.cancel();
        }
    }
}
