/*
 * Drives the edit screen's font dialog for the name "Sara". The dialog lists 55 fonts with one
 * check at a time. Apply redraws the name in the checked font and re-enables back and share. Apply
 * with nothing checked only warns, and cancel closes the dialog. The name's drawn ink is compared
 * before and after apply and random to tell a font change from a colour change.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import static com.fennolor.name.decorative.font.focus.n.filter.AppDriver.click;
import static com.fennolor.name.decorative.font.focus.n.filter.AppDriver.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.fennolor.name.decorative.font.focus.n.filter.Fragment.Chnage_Rotate_SelcetedName_Fragment;
import com.fennolor.name.decorative.font.focus.n.filter.Fragment.CustomDialogFragmet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FontDialogTest {

    private FragmentManager fragments;
    private Chnage_Rotate_SelcetedName_Fragment edit;

    @Before
    public void openTheEditScreen() {
        edit = AppDriver.openRow(AppDriver.start(), "Sara", 0);
        fragments = edit.getFragmentManager();
    }

    private CustomDialogFragmet openDialog() {
        click(edit.img_fontPicker);
        // The dialog is whatever fragment sits in dialog_container after the icon is tapped.
        return (CustomDialogFragmet) fragments.findFragmentById(R.id.dialog_container);
    }

    private Bitmap name() {
        return AppDriver.drawn(AppDriver.sandbox(edit));
    }

    @Test
    public void theCheckedFontRedrawsTheNameAndRandomColoursKeepIt() {
        click(edit.img_random);
        Bitmap inRowFont = name();

        CustomDialogFragmet dialog = openDialog();
        // While the dialog is open, back and share are not clickable.
        assertFalse(edit.img_back.isClickable());
        assertFalse(edit.img_share.isClickable());
        RecyclerView rows = dialog.getView().findViewById(R.id.rec_dialog);
        // One row per font: the same 55 as the name list.
        assertEquals(55, rows.getAdapter().getItemCount());
        click(row(rows, 2));
        click(row(rows, 3));
        // Checking row 3 unchecks row 2, so at most one font is checked.
        assertFalse(((CheckBox) row(rows, 2).findViewById(R.id.btn_radio)).isChecked());
        assertTrue(((CheckBox) row(rows, 3).findViewById(R.id.btn_radio)).isChecked());

        click(dialog.getView().findViewById(R.id.btn_apply));
        assertNull(fragments.findFragmentById(R.id.dialog_container));
        assertTrue(edit.img_back.isClickable());
        assertTrue(edit.img_share.isClickable());
        Bitmap applied = name();
        // Different ink masks mean different letter shapes, not just different colours.
        assertFalse("the letters take the other font's shapes", Arrays.equals(AppDriver.ink(inRowFont), AppDriver.ink(applied)));

        click(edit.img_random);
        Bitmap random = name();
        // An identical ink mask after random means the glyph shapes, and so the font, are
        // unchanged, while the opaque colours differ.
        assertArrayEquals("random keeps the applied font", AppDriver.ink(applied), AppDriver.ink(random));
        assertNotEquals(AppDriver.opaqueColours(applied), AppDriver.opaqueColours(random));
    }

    @Test
    public void applyWithNoFontCheckedWarnsAndCancelClosesTheDialog() {
        CustomDialogFragmet dialog = openDialog();
        click(dialog.getView().findViewById(R.id.btn_apply));
        assertEquals("Please select atleast one font", ShadowToast.getTextOfLatestToast());
        // The dialog is still the same fragment in dialog_container.
        assertSame(dialog, fragments.findFragmentById(R.id.dialog_container));

        click(dialog.getView().findViewById(R.id.btn_cancle));
        assertNull(fragments.findFragmentById(R.id.dialog_container));
        assertTrue(edit.img_back.isClickable());
        assertTrue(edit.img_share.isClickable());
        // Besides back and share, the bottom bar is clickable again after cancel.
        assertTrue(edit.rel_bottom.isClickable());
    }
}
