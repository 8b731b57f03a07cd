/*
 * Lets the user pick a text colour and a background colour with two ColorSeekBar sliders, applied
 * to the fragment found under the tag "Chnage_Rotate_SelcetedName_Fragment". Moving the text
 * slider previews the colour on that target at once. Moving the background slider only records the
 * colour until Apply. All state that outlives the panel sits in static Constant fields: both
 * slider positions, the apply_click flag and the two saved colours. Apply saves the pending
 * colours, pushes both to the target and pops the back stack. Cancel restores the slider positions
 * seen at open, reapplies the last saved or default colours and pops the back stack.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.fennolor.name.decorative.font.focus.n.filter.Constant;
import com.fennolor.name.decorative.font.focus.n.filter.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class Color_Fragment extends Fragment implements View.OnClickListener {

    int txt_clr = 0, bg_clr = 0;
    Button btn_apply, btn_cancle;
    /**
     * Pending text colour: seeded at open from the last applied or default colour, replaced on
     * each text slider move, and written to Constant only by Apply.
     */
    int colorTxt;
    int colorBackground;
    /**
     * Slider positions as they were when the panel opened. The listeners overwrite the Constant
     * copies on every move, so Cancel needs these snapshots to put them back.
     */
    int txt_barposition, bg_barposition;

    RelativeLayout rel_colorPicker;
    /**
     * Holds the result of the tagged lookup, which is redone on every use instead of being cached.
     */
    Fragment fragment;
    ColorSeekBar colorPickerText, colorPickerBackground;
    SharedPreferences.Editor editor;
    SharedPreferences store_font;

    public Color_Fragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_color, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rel_colorPicker = view.findViewById(R.id.rel_colorPicker);
        // An alpha of 127 out of 255 draws the panel background at roughly half opacity.
        rel_colorPicker.getBackground().setAlpha(127);
        btn_apply = view.findViewById(R.id.btn_apply);
        btn_cancle = view.findViewById(R.id.btn_cancle);
        colorPickerText = view.findViewById(R.id.colorPickerText);
        colorPickerBackground = view.findViewById(R.id.colorPickerBackground);

        btn_apply.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
        btn_cancle.setBackgroundColor(getActivity().getResources().getColor(R.color.red));

        //Color Picker for Text Color
        colorPickerText.setMaxPosition(100);
        colorPickerText.setColorSeeds(R.array.material_colors_txt);
        // Reopening puts the thumb where the slider was last left, whether or not that colour was
        // applied.
        colorPickerText.setColorBarPosition(Constant.txtclr_barposition);
        txt_barposition = Constant.txtclr_barposition;
        colorPickerText.setBarHeight(10);
        colorPickerText.setThumbHeight(30);
        colorPickerText.setBarMargin(10);


        //Color Picker for Background
        colorPickerBackground.setMaxPosition(100);
        colorPickerBackground.setColorSeeds(R.array.material_colors_bg);
        colorPickerBackground.setColorBarPosition(Constant.bgclr_barposition);
        bg_barposition = Constant.bgclr_barposition;
        colorPickerBackground.setBarHeight(10);
        colorPickerBackground.setThumbHeight(30);
        colorPickerBackground.setBarMargin(10);

        // Until a slider moves, Apply keeps the colour now shown for it.
        colorTxt = Constant.apply_click ? Constant.txtclr_save_applyclick : Constant.txt_clr;
        colorBackground = Constant.apply_click ? Constant.bgclr_save_applyclick : Constant.bg_clr;

        btn_apply.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        colorPickerBackground.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                // Background is not previewed here; it waits for apply.
                Constant.bgclr_barposition = colorBarPosition;
                colorBackground = color;
            }
        });
        colorPickerText.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                Constant.txtclr_barposition = colorBarPosition;
                colorTxt = color;
                // Each move repaints the target's text immediately, so the user sees the colour
                // before Apply.
                setTextColor(colorTxt);
            }
        });

    }


    /**
     * Looks the target up by tag on every call. If it is not in the fragment manager, the colour
     * is dropped and nothing else happens. On success it also makes the target's rel_bottom
     * clickable.
     */
    void setTextColor(int color) {
        Log.e("infrg", color + "");
        fragment = getFragmentManager().findFragmentByTag("Chnage_Rotate_SelcetedName_Fragment");
        if (fragment != null) {
            Chnage_Rotate_SelcetedName_Fragment selectedName_fragment = (Chnage_Rotate_SelcetedName_Fragment) fragment;
            selectedName_fragment.setFontColor(color);
            selectedName_fragment.rel_bottom.setClickable(true);
        }
    }
    /**
     * Uses the same lookup as setTextColor, but paints the target's relroot and leaves rel_bottom
     * alone.
     */
    void setBackgroundColor(int color) {
        fragment = getFragmentManager().findFragmentByTag("Chnage_Rotate_SelcetedName_Fragment");
        if (fragment != null) {
            Chnage_Rotate_SelcetedName_Fragment selected_name_fragment= (Chnage_Rotate_SelcetedName_Fragment) fragment;
            selected_name_fragment.relroot.setBackgroundColor(color);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                // From now on, opening or cancelling this panel starts from the saved colours
                // instead of the Constant defaults.
                Constant.apply_click = true;
                // A slider that has not moved since this panel opened keeps the colour shown when
                // it opened.
                Constant.txtclr_save_applyclick = colorTxt;
                Constant.bgclr_save_applyclick = colorBackground;
                // The text colour was already previewed, so this mainly matters for the
                // background, which appears on the target only here.
                setTextColor(Constant.txtclr_save_applyclick);
                setBackgroundColor(Constant.bgclr_save_applyclick);
                // A fresh lookup is needed because the two setters don't return the target. If it
                // is gone, the panel still closes.
                fragment = getFragmentManager().findFragmentByTag("Chnage_Rotate_SelcetedName_Fragment");
                if (fragment != null) {
                    Chnage_Rotate_SelcetedName_Fragment selected_name_fragment = (Chnage_Rotate_SelcetedName_Fragment) fragment;
                    selected_name_fragment.setRelBottomClickable();
                }
                // Pops the top back stack entry, which closes this panel when it was added to the
                // back stack.
                getFragmentManager().popBackStack();
                break;

            case R.id.btn_cancle:
                // Cancel reverts to the last applied colors, or to the defaults in Constant if
                // apply was never pressed, and puts the sliders back where they were when this
                // panel opened.
                Constant.txtclr_barposition = txt_barposition;
                Constant.bgclr_barposition = bg_barposition;
                if (Constant.apply_click) {
                    setTextColor(Constant.txtclr_save_applyclick);
                    setBackgroundColor(Constant.bgclr_save_applyclick);
                } else {
                    // With apply never pressed, the target returns to the Constant default
                    // colours.
                    setTextColor(Constant.txt_clr);
                    setBackgroundColor(Constant.bg_clr);
                }
                fragment = getFragmentManager().findFragmentByTag("Chnage_Rotate_SelcetedName_Fragment");
                if (fragment != null) {
                    Chnage_Rotate_SelcetedName_Fragment selected_name_fragment = (Chnage_Rotate_SelcetedName_Fragment) fragment;
                    selected_name_fragment.setRelBottomClickable();
                }
                getFragmentManager().popBackStack();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
