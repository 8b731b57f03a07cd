/*
 * Drives the edit screen's colour panel. Each test opens the panel from the colour icon and sets
 * the text or background slider by touching one end. It then checks the colours drawn in the name
 * and relroot's background colour after apply or cancel. Together the tests pin which colours
 * apply keeps, which colours cancel restores, and that back and share are clickable again
 * afterwards.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import static com.fennolor.name.decorative.font.focus.n.filter.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

import com.fennolor.name.decorative.font.focus.n.filter.Fragment.Chnage_Rotate_SelcetedName_Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ColorPanelTest {

    private FragmentManager fragments;
    private Chnage_Rotate_SelcetedName_Fragment edit;

    @Before
    public void openTheEditScreen() {
        edit = AppDriver.openRow(AppDriver.start(), "Alexandrina Montgomery", 0);
        fragments = edit.getFragmentManager();
    }

    private View openPanel() {
        click(edit.img_colorPicker);
        // The panel is found by its fragment tag; its view holds the sliders and buttons.
        return fragments.findFragmentByTag("Color_Fragment").getView();
    }

    /** Touches a slider at its left or right end: its first or last seed colour. */
    private static void slide(View panel, int slider, boolean toTheRight) {
        View bar = panel.findViewById(slider);
        // x = width reaches the slider's right end and 0 its left end, both at mid-height.
        float x = toTheRight ? bar.getWidth() : 0;
        AppDriver.touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        // A DOWN and an UP at the same spot, with no move between them.
        AppDriver.touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        AppDriver.idle();
    }

    private Set<Integer> nameColours() {
        // The set of fully opaque colours in the drawn sandbox view.
        return AppDriver.opaqueColours(AppDriver.drawn(AppDriver.sandbox(edit)));
    }

    private int background() {
        // Assumes relroot's background is a ColorDrawable.
        return ((ColorDrawable) edit.relroot.getBackground()).getColor();
    }

    @Test
    public void theSlidersRecolourTheNameAndApplyKeepsBothColours() {
        View panel = openPanel();
        // The text slider's right end gives white, as the next assertion shows.
        slide(panel, R.id.colorPickerText, true);
        assertEquals("the text slider recolours at once", Collections.singleton(Color.WHITE), nameColours());
        // Reads the sandbox's private bitmap field by reflection to inspect the image it draws
        // from.
        Bitmap name = ReflectionHelpers.getField(AppDriver.sandbox(edit), "bitmap");
        // The ink ends more than 10 px before the bitmap's right edge, so the last letter is not
        // cut off.
        assertTrue("the long name ends inside its image", AppDriver.inkBounds(name).right < name.getWidth() - 10);
        slide(panel, R.id.colorPickerBackground, true);
        click(panel.findViewById(R.id.btn_apply));

        // Apply removes whatever fragment was in dialog_container.
        assertNull(fragments.findFragmentById(R.id.dialog_container));
        assertEquals(Collections.singleton(Color.WHITE), nameColours());
        assertEquals(Color.BLACK, background());
        assertTrue(edit.img_back.isClickable());
        assertTrue(edit.img_share.isClickable());
    }

    @Test
    public void applyKeepsTheShownColourOfASliderLeftAlone() {
        View panel = openPanel();
        slide(panel, R.id.colorPickerText, true);
        click(panel.findViewById(R.id.btn_apply));
        // Only the text slider was moved, so the background stays at its default white.
        assertEquals(Color.WHITE, background());

        // Reopening the panel and applying at once keeps white on white: the panel starts from the
        // colours shown, not from defaults.
        click(openPanel().findViewById(R.id.btn_apply));
        assertEquals(Collections.singleton(Color.WHITE), nameColours());
        assertEquals(Color.WHITE, background());
    }

    @Test
    public void cancelReturnsToTheLastAppliedColoursOrToTheDefaults() {
        View panel = openPanel();
        slide(panel, R.id.colorPickerText, true);
        click(panel.findViewById(R.id.btn_cancle));
        // With nothing applied before, cancel goes back to black text on a white background.
        assertEquals("nothing applied: black on white", Collections.singleton(Color.BLACK), nameColours());
        assertEquals(Color.WHITE, background());

        panel = openPanel();
        slide(panel, R.id.colorPickerText, true);
        slide(panel, R.id.colorPickerBackground, true);
        click(panel.findViewById(R.id.btn_apply));
        panel = openPanel();
        // After white on black has been applied, moving the text slider to its left end and then
        // cancelling restores white on black.
        slide(panel, R.id.colorPickerText, false);
        click(panel.findViewById(R.id.btn_cancle));
        assertEquals(Collections.singleton(Color.WHITE), nameColours());
        assertEquals(Color.BLACK, background());
    }
}
