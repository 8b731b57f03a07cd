/*
 * Checks the name list and the way into the edit screen for "Sara". The list has one row per font,
 * each row in its own typeface, with one opaque colour span per letter. A tapped row opens the
 * edit screen in second_frame with a square white background, and its drawing uses the row's
 * letter colours. Back from each screen returns to the one before.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.fennolor.name.decorative.font.focus.n.filter.Fragment.Chnage_Rotate_SelcetedName_Fragment;
import com.fennolor.name.decorative.font.focus.n.filter.Fragment.HomeLayout;
import com.fennolor.name.decorative.font.focus.n.filter.Fragment.SelectName_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SelectNameTest {

    /**
     * Gathers the colour of every ForegroundColorSpan in the row's text. The cast needs the text
     * to be Spanned.
     */
    private static Set<Integer> letterColours(TextView row) {
        Set<Integer> colours = new HashSet<>();
        Spanned text = (Spanned) row.getText();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            colours.add(span.getForegroundColor());
        }
        return colours;
    }

    @Test
    public void theNameIsListedOncePerFontInOpaqueLetterColoursAndBackReturnsHome() {
        MainActivity activity = AppDriver.start();
        SelectName_Fragment list = AppDriver.typeName(activity, "Sara");

        // 55 fonts, so 55 rows.
        assertEquals(55, list.rec_selectName.getAdapter().getItemCount());
        TextView first = (TextView) AppDriver.row(list.rec_selectName, 0);
        TextView second = (TextView) AppDriver.row(list.rec_selectName, 1);
        assertEquals("Sara", first.getText().toString());
        // Rows 0 and 1 use different Typeface objects.
        assertNotEquals("each row in its own font", first.getTypeface(), second.getTypeface());
        // Four spans for the four letters of "Sara".
        assertEquals(4, ((Spanned) first.getText()).getSpans(0, 4, ForegroundColorSpan.class).length);
        for (int colour : letterColours(first)) {
            // Every letter colour has an alpha of 0xFF.
            assertEquals(0xFF, Color.alpha(colour));
        }
        TextView title = list.getView().findViewById(R.id.txt_appName);
        assertEquals("اختر الخط", title.getText().toString());

        // The list's back icon pops the back stack, bringing HomeLayout back into frame_container.
        AppDriver.click(list.getView().findViewById(R.id.img_back));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeLayout);
    }

    @Test
    public void aTappedRowOpensTheEditScreenDrawingItsLettersAndBackReturnsToTheList() {
        MainActivity activity = AppDriver.start();
        SelectName_Fragment list = AppDriver.typeName(activity, "Sara");
        TextView row = (TextView) AppDriver.row(list.rec_selectName, 1);
        AppDriver.click(row);

        Chnage_Rotate_SelcetedName_Fragment edit = (Chnage_Rotate_SelcetedName_Fragment)
                activity.getSupportFragmentManager().findFragmentByTag("Chnage_Rotate_SelcetedName_Fragment");
        // The edit screen sits in second_frame.
        assertEquals(R.id.second_frame, edit.getId());
        // relroot is square.
        assertEquals(edit.relroot.getWidth(), edit.relroot.getHeight());
        // The default background is white.
        assertEquals(Color.WHITE, ((ColorDrawable) edit.relroot.getBackground()).getColor());
        assertTrue("the name in the row's letter colours",
                AppDriver.opaqueColours(AppDriver.drawn(AppDriver.sandbox(edit))).containsAll(letterColours(row)));

        AppDriver.click(edit.img_back);
        // Back removes the edit screen, leaving second_frame empty and the list visible.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.second_frame));
        assertTrue(list.isVisible());
    }
}
