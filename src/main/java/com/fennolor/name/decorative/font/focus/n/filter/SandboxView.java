/*
 * Draws a bitmap that can be dragged with one finger and scaled and rotated with two, and keeps
 * its pose in the "font_angle_scaling" shared preferences. The constructor restores angle, scale
 * and center from those preferences. onTouch turns pointer motion from TouchManager into changes
 * of position, scale and angle, then calls invalidate. onDraw builds the matrix from those values,
 * writes them back and draws the bitmap. A touch also hides the fragment's font list or color
 * picker and shows its bottom bar.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.fennolor.name.decorative.font.focus.n.filter.Fragment.Chnage_Rotate_SelcetedName_Fragment;
import com.facebook.FacebookSdk;

public class SandboxView extends View implements View.OnTouchListener {

    Chnage_Rotate_SelcetedName_Fragment chnage_rotate_selcetedName_fragment;
    SharedPreferences.Editor editor;
    SharedPreferences pref;

    int lastTouchX;
    int lastTouchY;

    private TouchManager touchManager = new TouchManager(2);
    private Vector2D vca = null;
    private Vector2D vcb = null;
    private Vector2D vpa = null;
    private Vector2D vpb = null;

    private Bitmap bitmap;
    private Matrix transform = new Matrix();
    private Vector2D position = new Vector2D();
    private float scale = 1.0F;
    private float angle = 0.0F;
    private float posX;
    private float posY;

    /**
     * These hold the bitmap's size, not the view's. In onDraw, locals with the same names hold the
     * view size.
     */
    private int width;
    private int height;

    private boolean isInitialized;


    public SandboxView(Chnage_Rotate_SelcetedName_Fragment fragment, Bitmap bitmap) {
        super(fragment.getActivity());

        chnage_rotate_selcetedName_fragment = fragment;
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();

        pref = FacebookSdk.getApplicationContext().getSharedPreferences("font_angle_scaling", Context.MODE_PRIVATE);
        editor = pref.edit();

        angle = pref.getFloat("angle", 0.0f);
        scale = pref.getFloat("scale", 1.0f);
        // The defaults use integer halving, so a bitmap 201 pixels wide gives 100.
        posX = pref.getFloat("posX", width / 2);
        posY = pref.getFloat("posY", height / 2);

        setOnTouchListener(this);
    }


    /**
     * Matrix.postRotate takes degrees while angle is kept in radians, so π/2 becomes 90.
     */
    private static float getDegreesFromRadians(float angle) {
        return (float) (angle * 180.0 / Math.PI);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        pref = FacebookSdk.getApplicationContext().getSharedPreferences("font_angle_scaling", Context.MODE_PRIVATE);
        editor = pref.edit();

        // Initialize the local variables
        if (!isInitialized) {

            int width = getWidth();
            int height = getHeight();

            // When the shared flag is set, it is cleared here so later views use the saved pose.
            // The set call inside the Log argument runs after the first one, so the values left
            // are the integer halves of getWidth() and getHeight().
            if (Constant.translatePos) {
                position.set(-this.width / 2.0f, -this.height / 2.0f);
                Log.e("pos intialize1", "" + position.set(width / 2, height / 2));
                Constant.translatePos = false;
            } else {
                position.set(posX, posY);
            }

            Log.e("pos intialize", "" + position);
            isInitialized = true;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        // The steps move the bitmap's center to the origin, rotate, scale about it, then move it
        // to position. For a 200x100 bitmap with position (300, 400), its center (100, 50) is
        // drawn at (300, 400).
        transform.reset();
        transform.postTranslate(-width / 2.0f, -height / 2.0f);
        transform.postRotate(getDegreesFromRadians(angle));
        transform.postScale(scale, scale);
        transform.postTranslate(position.getX(), position.getY());

        Log.e("posX", "" + position.getX());
        Log.e("posY", "" + position.getY());

        // Every draw saves the pose with apply(), so a SandboxView built later restores it.
        editor.putFloat("angle", angle);
        editor.putFloat("scale", scale);
        editor.putFloat("posX", position.getX());
        editor.putFloat("posY", position.getY());

        editor.putBoolean("isInitialized", isInitialized);
        editor.apply();

        canvas.drawBitmap(bitmap, transform, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // These are cleared on each event, so they only ever hold this event's points.
        vca = null;
        vcb = null;
        vpa = null;
        vpb = null;
        try {
            touchManager.update(event);

            // The font list takes precedence: if both panels are visible, only the list is hidden
            // on this touch.
            if (chnage_rotate_selcetedName_fragment.rec_fontList.getVisibility() == View.VISIBLE) {
                chnage_rotate_selcetedName_fragment.rec_fontList.setVisibility(View.GONE);
                chnage_rotate_selcetedName_fragment.rel_bottom.setVisibility(View.VISIBLE);
            } else if (chnage_rotate_selcetedName_fragment.rel_colorPicker.getVisibility() == View.VISIBLE) {
                chnage_rotate_selcetedName_fragment.rel_colorPicker.setVisibility(View.GONE);
                chnage_rotate_selcetedName_fragment.rel_bottom.setVisibility(View.VISIBLE);
            }

            if (touchManager.getPressCount() == 1) {
                vca = touchManager.getPoint(0);
                vpa = touchManager.getPreviousPoint(0);
                // With one pointer, position shifts by the move of pointer 0.
                position.add(touchManager.moveDelta(0));

            } else if (touchManager.getPressCount() == 2) {
                vca = touchManager.getPoint(0);
                vpa = touchManager.getPreviousPoint(0);
                vcb = touchManager.getPoint(1);
                vpb = touchManager.getPreviousPoint(1);
                final Vector2D current = touchManager.getVector(0, 1);
                final Vector2D previous = touchManager.getPreviousVector(0, 1);

                float currentDistance = current.getLength();
                float previousDistance = previous.getLength();
                // A zero previous distance is skipped so the ratio cannot become infinite or NaN.
                // Otherwise fingers moving from 100 to 150 pixels apart multiply scale by 1.5.
                if (previousDistance != 0.0f) {
                    scale *= currentDistance / previousDistance;
                }

                // The angle is in radians, matching the conversion done in onDraw.
                angle -= Vector2D.getSignedAngleBetween(current, previous);
            }

            // This triggers onDraw, which also saves the new pose.
            invalidate();

        } catch (Throwable t) {
        }
        // Returning true consumes the event, so the view receives the rest of the gesture. It
        // returns true even when update throws, because any Throwable is caught and dropped.
        return true;
    }

}
