/*
 * Draws a shimmer over a TextView: a 16dp white gradient band, tilted 45 degrees, is painted after
 * the text at horizontal offset offsetX. onSizeChanged rebuilds the gradient, resets offsetX off
 * screen and restarts the animator. onDetachedFromWindow cancels the animator. startShimmer's
 * animator spans the same offset range, and its update and end listeners both receive this view.
 */
package com.ads.Views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ads.Utils.ScreenUtil;

public class TMADTextView extends TextView{
    private ValueAnimator shimmerAnimator;
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int gradientWidth;
    float offsetX;

    public TMADTextView(Context context) {
        super(context);
        initPaint();
    }
    public TMADTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        // SRC_ATOP keeps the band only where pixels drawn by super.onDraw already have alpha. The
        // gradient's edges are 0x0D alpha, about 5%, against an opaque centre.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        gradientWidth = ScreenUtil.dpToPx(getContext(), 16f);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        LinearGradient mLinearGradient =
                new LinearGradient(0, 0, gradientWidth, 0,
                        new int[] {0x0DFFFFFF,
                                  0xFFFFFFFF,
                                  0x0DFFFFFF},
                        null, Shader.TileMode.CLAMP);
        paint.setShader(mLinearGradient);

        // Starting two band widths left of zero keeps the band off the view before the sweep, e.g.
        // -64 px for a 32 px band.
        offsetX = -gradientWidth* 2;

        // Every size change replaces the running animator with a new one.
        cancelShimmer();
        startShimmer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelShimmer();
    }

    private void cancelShimmer() {
        if (shimmerAnimator != null) {
            // The end listener would start the next shimmer, so it goes first.
            shimmerAnimator.removeAllListeners();
            shimmerAnimator.cancel();
        }
    }

    /**
     * The sweep runs from minus two band widths to twice the view width over 1200 ms, after a 2200
     * ms delay. The end listener is added after start, which still works because the animation
     * only ends after that delay.
     */
    final void startShimmer() {
        shimmerAnimator = ValueAnimator.ofFloat(-gradientWidth* 2,
                                                viewWidth * 2);
        shimmerAnimator.addUpdateListener(new AnimatedTextUpdater(this));
        shimmerAnimator.setStartDelay(2200);
        shimmerAnimator.setDuration(1200);
        shimmerAnimator.start();
        shimmerAnimator.addListener(new AnimationEndListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // Translating and then rotating turns the band about its shifted origin. The rect spans
        // from minus twice to twice the height, so the tilted band still crosses the whole view.
        canvas.translate(offsetX, 0);
        canvas.rotate(45f);
        canvas.drawRect(0, -viewHeight * 2, gradientWidth, viewHeight * 2,
		        paint);
        canvas.restore();

    }
}
