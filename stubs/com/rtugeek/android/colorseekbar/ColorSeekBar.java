/*
 * Small working replacement for the colour slider library that no registry here serves, written
 * from the app's calls only. It draws a bar of the seed colours with a thumb; touching or dragging
 * the bar moves the thumb to a position from 0 to the maximum and reports that position and the
 * colour there, blended between the two seeds around it. Sizes are given in dp.
 */
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colorSeeds = new int[0];
    private int maxPosition = 100;
    private int colorBarPosition;
    private float barHeight;
    private float thumbHeight;
    private float barMargin;
    private OnColorChangeListener onColorChangeListener;

    /**
     * Layout attributes are not read here, so seeds, maximum and sizes come only from the setters,
     * unlike the library, which also takes them as XML attributes.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(2);
        thumbHeight = dp(16);
        barMargin = dp(5);
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    public void setColorSeeds(int arrayResId) {
        TypedArray array = getResources().obtainTypedArray(arrayResId);
        colorSeeds = new int[array.length()];
        for (int i = 0; i < colorSeeds.length; i++) {
            colorSeeds[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        invalidate();
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        invalidate();
    }

    public void setBarHeight(float dp) {
        barHeight = dp(dp);
        requestLayout();
    }

    public void setThumbHeight(float dp) {
        thumbHeight = dp(dp);
        requestLayout();
    }

    public void setBarMargin(float dp) {
        barMargin = dp(dp);
        requestLayout();
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    /** The colour at the thumb: the two seeds around it, mixed by how near each is. */
    private int getColor() {
        if (colorSeeds.length < 2) {
            return colorSeeds.length == 0 ? Color.TRANSPARENT : colorSeeds[0];
        }
        float along = (float) colorBarPosition / maxPosition * (colorSeeds.length - 1);
        int index = Math.min((int) along, colorSeeds.length - 2);
        float t = along - index;
        int from = colorSeeds[index];
        int to = colorSeeds[index + 1];
        return Color.argb(mix(Color.alpha(from), Color.alpha(to), t), mix(Color.red(from), Color.red(to), t),
                mix(Color.green(from), Color.green(to), t), mix(Color.blue(from), Color.blue(to), t));
    }

    private static int mix(int from, int to, float t) {
        return Math.round(from + (to - from) * t);
    }

    private float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private float barLeft() {
        return barMargin + thumbHeight / 2;
    }

    private float barRight() {
        return getWidth() - barMargin - thumbHeight / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(thumbHeight + 2 * barMargin), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colorSeeds.length == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float left = barLeft();
        float right = barRight();
        paint.setStyle(Paint.Style.FILL);
        if (colorSeeds.length == 1) {
            paint.setShader(null);
            paint.setColor(colorSeeds[0]);
        } else {
            paint.setShader(new LinearGradient(left, 0, right, 0, colorSeeds, null, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(left, centerY - barHeight / 2, right, centerY + barHeight / 2, paint);
        paint.setShader(null);

        float thumbX = left + (right - left) * colorBarPosition / maxPosition;
        paint.setColor(getColor());
        canvas.drawCircle(thumbX, centerY, thumbHeight / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2));
        paint.setColor(Color.GRAY);
        canvas.drawCircle(thumbX, centerY, thumbHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        float left = barLeft();
        float width = Math.max(1, barRight() - left);
        setColorBarPosition(Math.round((event.getX() - left) / width * maxPosition));
        if (onColorChangeListener != null) {
            // The alpha position is always 0 in this stub, which draws no alpha bar, unlike the
            // library, which can show one.
            onColorChangeListener.onColorChangeListener(colorBarPosition, 0, getColor());
        }
        return true;
    }
}
