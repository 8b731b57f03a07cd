/*
 * Static fields shared across the app as flags and color state. The font adapter clears
 * isApply_click_font, and SandboxView reads and clears translatePos.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import android.app.Application;

public class Constant extends Application {
    public static String save_applyclick_font;

    public static boolean apply_click, inIntialize, translatePos, isApply_click_font = false;
    public static int  bg_clr, txtclr_barposition, bgclr_barposition, bgclr_save_applyclick, txtclr_save_applyclick, txt_clr;
}
