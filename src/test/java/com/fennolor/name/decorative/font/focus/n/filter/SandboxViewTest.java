/*
 * Drives SandboxView with synthetic touches on the edit screen for "Sara", row 1. drawnState draws
 * the view and reads back the angle, scale and position it stores in the "font_angle_scaling"
 * preferences. The tests check a one-finger drag, a two-finger scale and turn, gestures that must
 * change nothing, closing open panels, and the clearing of the stored values on back.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import static com.fennolor.name.decorative.font.focus.n.filter.AppDriver.pointerDown;
import static com.fennolor.name.decorative.font.focus.n.filter.AppDriver.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.fennolor.name.decorative.font.focus.n.filter.Fragment.Chnage_Rotate_SelcetedName_Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SandboxViewTest {

    private Chnage_Rotate_SelcetedName_Fragment edit;
    private SandboxView view;
    private SharedPreferences saved;

    @Before
    public void openTheEditScreen() {
        edit = AppDriver.openRow(AppDriver.start(), "Sara", 1);
        view = AppDriver.sandbox(edit);
        // Mode 0 is the private mode.
        saved = edit.getActivity().getSharedPreferences("font_angle_scaling", 0);
    }

    private float[] drawnState() {
        // The values are read after a draw, and the defaults are NaN, so a missing key fails any
        // comparison.
        AppDriver.drawn(view);
        return new float[]{saved.getFloat("angle", Float.NaN), saved.getFloat("scale", Float.NaN),
                saved.getFloat("posX", Float.NaN), saved.getFloat("posY", Float.NaN)};
    }

    @Test
    public void oneFingerDragsTheNameAndTwoFingersScaleAndTurnIt() {
        Rect start = AppDriver.inkBounds(AppDriver.drawn(view));
        float[] before = drawnState();
        // A delta of 0: exactly half the width and height.
        assertEquals("the name starts in the middle", view.getWidth() / 2f, before[2], 0);
        assertEquals(view.getHeight() / 2f, before[3], 0);

        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 130, 90);
        touch(view, MotionEvent.ACTION_UP, 130, 90);
        Rect moved = AppDriver.inkBounds(AppDriver.drawn(view));
        float[] dragged = drawnState();
        // A move from (100, 100) to (130, 90) shifts the stored position by (30, -10).
        assertEquals(before[2] + 30, dragged[2], 1e-3);
        assertEquals(before[3] - 10, dragged[3], 1e-3);
        start.offset(30, -10);
        // The drawn ink moves by the same offset, pixel for pixel.
        assertEquals(start, moved);

        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger lands 100 px to the right of the first.
        touch(view, pointerDown(1), 100, 100, 200, 100);
        touch(view, MotionEvent.ACTION_MOVE, 100, 100, 250, 100);
        // The second finger moves to 250, so the fingers are 150 px apart: 150 / 100 = 1.5.
        assertEquals("100 px apart to 150 px", 1.5f, drawnState()[1], 1e-4);

        // The second finger goes from the right of the first to below it: a quarter turn clockwise.
        touch(view, MotionEvent.ACTION_MOVE, 100, 100, 100, 250);
        touch(view, MotionEvent.ACTION_UP, 100, 100);
        float[] turned = drawnState();
        // The vector between the fingers goes from (150, 0) to (0, 150): a cross of 22500 and a
        // dot of 0 give PI/2.
        assertEquals(Math.PI / 2, turned[0], 1e-4);
        assertEquals(1.5f, turned[1], 1e-4);
        // The first finger stays put during scale and turn, so posX stays where the drag left it.
        assertEquals(dragged[2], turned[2], 1e-3);
    }

    @Test
    public void threeFingersChangeNothingAndCoincidentFingersDoNotScale() {
        float[] before = drawnState();
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, pointerDown(1), 100, 100, 200, 100);
        touch(view, pointerDown(2), 100, 100, 200, 100, 300, 300);
        // With three fingers down, every move leaves angle, scale and position exactly as they
        // were.
        touch(view, MotionEvent.ACTION_MOVE, 150, 150, 300, 100, 300, 400);
        touch(view, MotionEvent.ACTION_UP, 150, 150);
        assertArrayEquals(before, drawnState(), 0);

        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        // Two fingers on the same spot are 0 px apart, so there is no length to scale from, and
        // scale and everything else stay unchanged.
        touch(view, pointerDown(1), 100, 100, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
        touch(view, MotionEvent.ACTION_UP, 100, 100);
        assertArrayEquals(before, drawnState(), 0);
    }

    @Test
    public void aTouchClosesAnOpenListOrPanelAndLeavingTheScreenForgetsThePlace() {
        // Each of the font list and the colour panel is shown with the bottom bar hidden. One tap
        // on the view must hide it and bring the bar back.
        for (View open : new View[]{edit.rec_fontList, edit.rel_colorPicker}) {
            open.setVisibility(View.VISIBLE);
            edit.rel_bottom.setVisibility(View.GONE);
            touch(view, MotionEvent.ACTION_DOWN, 100, 100);
            touch(view, MotionEvent.ACTION_UP, 100, 100);
            assertEquals(View.GONE, open.getVisibility());
            assertEquals(View.VISIBLE, edit.rel_bottom.getVisibility());
        }

        // A draw stores the values, so the preferences are not empty before back is tapped.
        drawnState();
        assertFalse(saved.getAll().isEmpty());
        AppDriver.click(edit.img_back);
        assertTrue(saved.getAll().isEmpty());
    }
}
