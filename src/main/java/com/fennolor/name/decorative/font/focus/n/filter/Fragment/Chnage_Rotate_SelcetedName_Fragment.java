/*
 * Shows a chosen name drawn into a bitmap inside a square panel, and lets the user recolour it,
 * change its font or share a snapshot of it. initView reads the name, font list and a ModelClass
 * from the arguments, splits the trimmed name into characters, renders them and wraps the bitmap
 * in a SandboxView placed in relroot. Each later redraw (random colours, a new font, one colour
 * for the whole name) builds a fresh bitmap and replaces relroot's children with a new
 * SandboxView. Sharing captures relroot as a PNG for ShareImage_Fragment. State is also shared
 * through static Constant fields and two preference files that onDestroy empties.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennolor.name.decorative.font.focus.n.filter.Constant;
import com.fennolor.name.decorative.font.focus.n.filter.ModelClass;
import com.fennolor.name.decorative.font.focus.n.filter.R;
import com.fennolor.name.decorative.font.focus.n.filter.SandboxView;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Needs the arguments "name", "array_fontList", "fontArray_size" and a serializable ModelClass
 * under "data", because initView reads them without checking for their absence.
 */
public class Chnage_Rotate_SelcetedName_Fragment extends Fragment {


    public String txt_name;

    public String tempText;

    /**
     * Boxed characters of the trimmed name, built by toCharacterArray and then copied into
     * charArray_text.
     */
    Character[] charArray;

    /**
     * Character list that every per-character drawing loop walks; in the preset and custom-dialog
     * paths, index i is painted with font_clr index i, so font_clr needs at least one colour per
     * character.
     */
    ArrayList<Character> charArray_text;

    View sandboxView;

    AdRequest adRequest;

    ColorSeekBar colorPickerBackground;

    ColorSeekBar colorPickerText;

    AdView mAdView;

    public String font_name;

    /**
     * Per-character colours taken from the ModelClass postion_array.
     */
    public ArrayList<Integer> font_clr;

    public ImageView img_fontPicker;

    public ImageView img_colorPicker;

    public ImageView btn_setclr;

    public ImageView img_share;

    public ImageView img_back;

    public ImageView img_cancle;
    public ArrayList<String> array_fontList;

    public RelativeLayout relroot;

    public RelativeLayout rel_bottom;

    public RelativeLayout rel_colorPicker;

    /**
     * Defaults of white background and black text, set in initView and copied into Constant.
     */
    int bg_clr;

    int txt_clr;

    public ImageView txt_with_choose_font;

    public ArrayList<Integer> fontClr_customDialog_onApplyClick;


    public RecyclerView rec_fontList;

    int fontArray_size;

    public ImageView img_random;

    public TextView txt_random;
SharedPreferences angle_scale_store_font;
    SharedPreferences store_font;
SharedPreferences.Editor editor;
/**
 * bm holds the last snapshot made for sharing; nameBitmap holds the bitmap currently shown in the
 * SandboxView.
 */
Bitmap bm,nameBitmap;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With a null root, layout parameters from the XML root element are not applied to the
        // inflated view.
        View view = inflater.inflate(R.layout.activity_chnage__rotate__selceted_name, null);
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        AppEventsLogger.activateApp(getActivity());

        final InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any open soft keyboard, using the window token of the activity's decor view.
        inputManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        initView(view);
        return view;
    }


    @SuppressLint("NewApi")
    private void initView(View view) {

        // Reset before the first bitmap is built; loadBitmapFromView_presetRandomClr sets it back
        // to true, so it is true by the time the first SandboxView exists.
        Constant.translatePos = false;
        charArray_text = new ArrayList<>();
        txt_name = getArguments().getString("name");

        array_fontList = getArguments().getStringArrayList("array_fontList");
        fontArray_size = getArguments().getInt("fontArray_size");
        ModelClass modelClass = (ModelClass) getArguments().getSerializable("data");
        font_name =modelClass.name;
        font_clr = modelClass.postion_array;
        //=============== used to split char from string to give color===================
        tempText = txt_name.trim();
        charArray = toCharacterArray(tempText);
        for (int i = 0; i < charArray.length; i++) {
            Log.e("charArray", "" + charArray[i]);
            charArray_text.add(charArray[i]);
        }
        //=======image view to pass loadbitmapclr...
        txt_with_choose_font =  view.findViewById(R.id.txt_with_choose_font);
        // ==========relative layout===========
        relroot = view.findViewById(R.id.relroot);
        // =============imgview mean
        img_fontPicker = view.findViewById(R.id.img_fontPicker);
        img_colorPicker = view.findViewById(R.id.img_colorPicker);
        rec_fontList = view.findViewById(R.id.rec_fontList);
        rel_bottom = view.findViewById(R.id.rel_bottom);
        rel_colorPicker = view.findViewById(R.id.rel_colorPicker);
        // ========= color picker===================
        colorPickerText = view.findViewById(R.id.colorPickerText);
        colorPickerBackground = view.findViewById(R.id.colorPickerBackground);
        btn_setclr = view.findViewById(R.id.btn_setclr);
        img_back = view.findViewById(R.id.img_back);
        img_share = view.findViewById(R.id.img_share);
        img_cancle = view.findViewById(R.id.img_cancle);
        mAdView = view.findViewById(R.id.adView);
        img_random = view.findViewById(R.id.img_random);
        txt_random = view.findViewById(R.id.txt_random);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // set for dynamic width and height
        final ViewTreeObserver viewTreeObserver = relroot.getViewTreeObserver();
        // The square size is only known after layout, so it is applied from the first global
        // layout pass.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the resize run once; otherwise setLayoutParams
                // would cause another layout pass and call it again.
                relroot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                final int width = relroot.getMeasuredWidth();
                // Side length equals the measured width, so the panel becomes square, e.g. 900 by
                // 900 when the width is 900.
                final RelativeLayout.LayoutParams relrootParams = new RelativeLayout.LayoutParams(
                        width, width);
                relrootParams.addRule(RelativeLayout.BELOW, R.id.toolbar);
                relrootParams.setMargins(100, 50, 0, 50);
                relroot.setLayoutParams(relrootParams);
                relroot.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        });


        // Both colour bar positions start at zero each time the view is built.
        Constant.txtclr_barposition = 0;
        Constant.bgclr_barposition = 0;
        txt_clr = getActivity().getResources().getColor(R.color.black);
        bg_clr = getActivity().getResources().getColor(R.color.white);
        Constant.bg_clr = bg_clr;
        Constant.txt_clr = txt_clr;
        // The background is set from the white default here, before the apply_click branch, so
        // that branch only changes the Constant values and not this background.
        relroot.setBackgroundColor(Constant.bg_clr);
        if (Constant.apply_click){

            Constant.txt_clr = Constant.txtclr_save_applyclick;
            Constant.bg_clr = Constant.bgclr_save_applyclick;
        }
        // Font files are loaded from the assets folder "fonts/" using the ModelClass name.
        nameBitmap = loadBitmapFromView_presetRandomClr(txt_name, Typeface.createFromAsset(getActivity().getAssets(),"fonts/"+font_name));

        sandboxView = new SandboxView(Chnage_Rotate_SelcetedName_Fragment.this,nameBitmap);

        sandboxView.getLayoutParams();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Added without clearing first; later redraws call removeAllViews before adding.
        relroot.addView(sandboxView, params);
        rel_bottom.setVisibility(View.VISIBLE);
        img_back.setClickable(true);
        img_share.setClickable(true);



        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pops only when more than one entry is on the back stack; with one or none, the
                // click does nothing.
                if (getFragmentManager().getBackStackEntryCount() > 1) {
                    getFragmentManager().popBackStack();
                }

            }
        });
        // Tapping the panel brings back the bottom bar and hides both the font list and the colour
        // panel.
        relroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                rel_bottom.setVisibility(View.VISIBLE);
                rec_fontList.setVisibility(View.GONE);
                rel_colorPicker.setVisibility(View.GONE);
            }
        });

        //----------- font dialog select start from here================
        img_fontPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog receives the name under "name" and the font list under "font_array".
                Bundle bundle = new Bundle();
                bundle.putString("name", txt_name);
                bundle.putStringArrayList("font_array", array_fontList);
                Log.e("array_font for dialog", "" + array_fontList);
                CustomDialogFragmet customDialog = new CustomDialogFragmet();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                customDialog.setArguments(bundle);
                ft.add(R.id.dialog_container, customDialog);
                ft.addToBackStack(null);
                ft.commit();
                // Back, share and the bottom bar stay disabled while the dialog is open. setFont,
                // setFontColor, setRelBottomClickable and onStart turn them back on.
                rel_bottom.setClickable(false);
                img_back.setClickable(false);
                img_share.setClickable(false);

            }
        });
        img_colorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Color_Fragment color_fragment = new Color_Fragment();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                // Tag "Color_Fragment" lets the colour picker be found by tag; like the font
                // dialog, it goes on the back stack so Back removes it.
                ft.add(R.id.dialog_container, color_fragment, "Color_Fragment");

                ft.addToBackStack(null);
                ft.commit();
                rel_bottom.setClickable(false);
                img_back.setClickable(false);
                img_share.setClickable(false);
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From Android 6.0 on, storage access is a runtime permission; only the read
                // permission is checked, but both read and write are requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // Request code 1 is the case handled in onRequestPermissionsResult.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);

                    } else {
                        openShareImageFragment();
                    }
                } else {
                    // Below Android 6.0, permissions are granted at install, so sharing proceeds
                    // directly.
                    openShareImageFragment();

                }
            }


        });
        img_random.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRandomClr();

            }
        });
    }

    /* ================this method set preset random color to drawtext==========*/
    private Bitmap loadBitmapFromView_presetRandomClr(String enteredName, Typeface typeface) {
        // Marks translatePos as set, then draws each character in its own colour from font_clr,
        // centred in equal slots across the text width.
        Constant.translatePos = true;
        // for text setup
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        mPaint.setTypeface(typeface);
        Rect bounds = new Rect();
        mPaint.getTextBounds(enteredName, 0, enteredName.length(), bounds);
        // Text size is set after getTextBounds, so the bounds come from the default size, while
        // measureText below uses size 70.
        mPaint.setTextSize(70);

        // 100 px extra keeps room beyond the measured text; the height is fixed at 500.
        int width = (int) (mPaint.measureText(enteredName) + 100);

        Bitmap b = Bitmap.createBitmap(width, 500, Bitmap.Config.ARGB_8888);
        // creating bitmap here...
        Canvas canvas = new Canvas(b);
        // Baseline that centres the text vertically; ascent is negative, so with ascent -60 and
        // descent 15, yPos = 250 - (-45 / 2), about 272.
        int yPos = (int) ((canvas.getHeight() / 2) - ((mPaint.descent() + mPaint
                .ascent()) / 2));
        float pos = 0;
        for (int i = 0; i < charArray_text.size(); i++) {
            mPaint.setColor(font_clr.get(i));
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Each slot is (width - 100) / count wide and characters are centre-aligned at the
            // slot ends, e.g. a measured width of 300 with 3 characters puts centres at 100, 200
            // and 300 in a 400 px bitmap.
            pos = pos + ((width - 100.0f) / charArray_text.size());
            canvas.getClipBounds(bounds);
            canvas.drawText(String.valueOf(charArray_text.get(i)), pos, yPos, mPaint);
            Log.e("charArray", "" + String.valueOf(charArray_text.get(i)));

        }

        return b;

    }

    public void setRandomClr() {

            if (Constant.isApply_click_font){

                // Uses the font saved by the font dialog once one has been applied, otherwise the
                // ModelClass font.
                nameBitmap = loadBitmapFromView_applyRandomClr(txt_name, txt_with_choose_font, Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + Constant.save_applyclick_font));
            }
            else {
                nameBitmap = loadBitmapFromView_applyRandomClr(txt_name, txt_with_choose_font, Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + font_name));
            }
            sandboxView = new SandboxView(Chnage_Rotate_SelcetedName_Fragment.this, nameBitmap);

            sandboxView.getLayoutParams();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (relroot != null) {
                // Clears the previous SandboxView so that only the newly coloured name is shown.
                relroot.removeAllViews();
                relroot.addView(sandboxView, params);
            }


    }

    // this method draws each character in a random color
    private Bitmap loadBitmapFromView_applyRandomClr(String enteredName, ImageView txt_with_choose_font, Typeface typeface) {
        // Draws each character in a fresh random colour at size 65, left-aligned, with the whole
        // drawing moved 30 px down.
        Rect bounds;

        // for text setup
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        mPaint.setTypeface(typeface);
        bounds = new Rect();
        mPaint.getTextBounds(enteredName, 0, enteredName.length(), bounds);
        mPaint.setTextSize(65);
        int width = (int) (mPaint.measureText(enteredName) + 100);
        Bitmap b = Bitmap.createBitmap(width, 500, Bitmap.Config.ARGB_8888);
        // creating bitmap here...
        Canvas canvas = new Canvas(b);
        int yPos = (int) ((canvas.getHeight() / 2) - ((mPaint.descent() + mPaint
                .ascent()) / 2));
        canvas.translate(0, 30);
        float pos = 0;
        for (int i = 0; i < charArray_text.size(); i++) {
            mPaint.setColor(randomClrGenerater());
            // The x position is advanced by a character's width before it is drawn, so the first
            // character starts at its own width, e.g. "AB" with widths 40 and 45 draws A at x 40
            // and B at x 85.
            pos = pos + mPaint.measureText((String.valueOf(charArray_text.get(i))));
            canvas.drawText(String.valueOf(charArray_text.get(i)), pos, yPos, mPaint);
            Log.e("charArray", "" + String.valueOf(charArray_text.get(i)));

        }

        return b;

    }


    // used to convert  string to charater array ========
    public Character[] toCharacterArray(String s) {
        // A null string gives null, and an empty string gives a zero-length array.
        if (s == null) {
            return null;
        }

        int len = s.length();
        Character[] array = new Character[len];
        for (int i = 0; i < len; i++) {
            array[i] = new Character(s.charAt(i));
        }
        return array;
    }

    //============== used to setup random color generate======
    int randomClrGenerater() {
        // A new Random is made on every call; each colour is fully opaque, with each channel from
        // 0 to 255.
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

    //============= opens the share image fragment with the current layout as image.....
    public void openShareImageFragment() {

        // Snapshot of the square panel, including its background colour and the current
        // SandboxView.
        bm = convertLayoutToBitmap(relroot);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Bundle bundle = new Bundle();
        bundle.putByteArray("image", byteArray);
        bundle.putString("txt_name", txt_name);
        ShareImage_Fragment shareImage_fragment = new ShareImage_Fragment();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        ft.add(R.id.second_frame, shareImage_fragment, "ShareImage_Fragment");
        // Arguments are set after add but before commit, which is still in time because the
        // transaction runs later.
        shareImage_fragment.setArguments(bundle);
        ft.addToBackStack(null);
        // Allows the commit even after the activity has saved its state, at the cost of the
        // transaction not being restored if the state is later restored.
        ft.commitAllowingStateLoss();




    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {

                // Sharing proceeds only when both requested permissions, read and write, are
                // granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    openShareImageFragment();

                } else {
                    Toast.makeText(getActivity(), "sorry can not access gallery ..!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                // Any other request code goes to the default Fragment handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public Bitmap convertLayoutToBitmap(View view) {
        Bitmap bitmap = null;
        // Builds the view's drawing cache so its pixels can be copied.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        view.buildDrawingCache();
        // Returns null when no cache could be built, for example for a view with no size yet.
        if (view.getDrawingCache() == null) return null;
        // Copies the cache, so the result stays valid after the cache is destroyed below.
        bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }

    public void setFont(String font) {
        // The font chosen in the dialog is drawn with the per-character ModelClass colours, not
        // random ones.
        nameBitmap = loadBitmapFromView_customDialog(txt_name, Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + font));

        sandboxView = new SandboxView(Chnage_Rotate_SelcetedName_Fragment.this,  nameBitmap);

        sandboxView.getLayoutParams();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (relroot != null) {
            relroot.removeAllViews();
            relroot.addView(sandboxView, params);
            if (rec_fontList != null) {

                // INVISIBLE hides the list but keeps its space in the layout, unlike the GONE used
                // on a panel tap.
                rec_fontList.setVisibility(View.INVISIBLE);
            }

        }
        // Back and share are re-enabled once the dialog result is applied, but the bottom bar
        // stays unclickable until onStart or setRelBottomClickable.
        rel_bottom.setClickable(false);
        img_back.setClickable(true);
        img_share.setClickable(true);

    }

    /**
     * Same layout as the random-colour builder, but with colours from font_clr; the text size is
     * set before getTextBounds here.
     */
    private Bitmap loadBitmapFromView_customDialog(String txt_name, Typeface typeface) {
        Rect bounds;

        // for text setup
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        mPaint.setTextSize(65);
        mPaint.setTypeface(typeface);
        bounds = new Rect();
        mPaint.getTextBounds(txt_name, 0, txt_name.length(), bounds);

        int width = (int) (mPaint.measureText(txt_name) + 100);


        Bitmap b = Bitmap.createBitmap(width, 500, Bitmap.Config.ARGB_8888);
        // creating bitmap here...
        Canvas canvas = new Canvas(b);
        int yPos = (int) ((canvas.getHeight() / 2) - ((mPaint.descent() + mPaint
                .ascent()) / 2));
        // Moves everything 30 px down, matching the random-colour drawing.
        canvas.translate(0, 30);
        float pos = 0;
        for (int i = 0; i < charArray_text.size(); i++) {
            mPaint.setColor(font_clr.get(i));
            pos = pos + mPaint.measureText((String.valueOf(charArray_text.get(i))));
            canvas.drawText(String.valueOf(charArray_text.get(i)), pos, yPos, mPaint);
            Log.e("charArray", "" + String.valueOf(charArray_text.get(i)));

        }

        return b;
    }


    //    ============== used to set font color of image view ================
    public void setFontColor(int fontColor) {
        // Both branches set the background from the colour saved on apply; they differ only in
        // which font file they load.
        if (Constant.isApply_click_font){
            relroot.setBackgroundColor(Constant.bgclr_save_applyclick);
            nameBitmap = loadBitmapFromView_setDialogFontClr(txt_name,txt_with_choose_font, Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + Constant.save_applyclick_font),fontColor);

        }
        else {
            relroot.setBackgroundColor(Constant.bgclr_save_applyclick);
            nameBitmap = loadBitmapFromView_setDialogFontClr(txt_name,txt_with_choose_font, Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + font_name),fontColor);


        }

        // The whole name is redrawn in the single fontColor and replaces the previous view in the
        // panel.
        sandboxView = new SandboxView(Chnage_Rotate_SelcetedName_Fragment.this,  nameBitmap);

        sandboxView.getLayoutParams();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (relroot != null) {
            relroot.removeAllViews();
            relroot.addView(sandboxView, params);
            if (rec_fontList != null) {
                rec_fontList.setVisibility(View.INVISIBLE);
            }

        }

        rel_bottom.setClickable(false);
       img_back.setClickable(true);
        img_share.setClickable(true);

    }

    /**
     * Draws into a 500 px high bitmap starting at a quarter of its width, moved 50 px down. The
     * bitmap is 700 px wide, or wider for a long name so that 100 px stay free on its right.
     */
    public Bitmap loadBitmapFromView_setDialogFontClr(String enteredName, View v, Typeface typeface, int fontColor) {
        Rect bounds;
        // for text setup
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        mPaint.setTextSize(65);
        mPaint.setTypeface(typeface);
        bounds = new Rect();
        mPaint.getTextBounds(enteredName, 0, enteredName.length(), bounds);

        // The width is the larger of 700 and (measure + 100) × 4 / 3, e.g. a measured 450 gives
        // 550 × 4 / 3 = 733, while a measured 300 gives 533, so 700 is used.
        int width = Math.max(700, (int) (mPaint.measureText(enteredName) + 100) * 4 / 3);
        Bitmap b = Bitmap.createBitmap(width, 500, Bitmap.Config.ARGB_8888);
        // creating bitmap here...
        Canvas canvas = new Canvas(b);

        canvas.translate(0,50);
        // With the 733 px case, the text starts at x 183 and ends near 633, leaving 100 px on the
        // right.
        int xPos = (canvas.getWidth() / 4);
        int yPos = (int) ((canvas.getHeight() / 2) - ((mPaint.descent() + mPaint
                .ascent()) / 2));
        // One colour for the whole string, drawn in a single call rather than per character.
        mPaint.setColor(fontColor);
        canvas.drawText(enteredName, xPos, yPos, mPaint);

        return b;
    }
    @Override
    public void onStart() {

        // Re-enables the bottom bar each time the fragment starts, including after a picker
        // fragment closes.
        rel_bottom.setClickable(true);
        super.onStart();

    }
    //======================Destroy from here=========

    @Override
    public void onDestroy() {

        // Two private preference files, "fontprefe" and "font_angle_scaling", are emptied when
        // this fragment is destroyed.
        store_font = getActivity().getSharedPreferences("fontprefe", Context.MODE_PRIVATE);
        angle_scale_store_font = getActivity().getSharedPreferences("font_angle_scaling", Context.MODE_PRIVATE);
        angle_scale_store_font.edit().remove("angle").apply();
        angle_scale_store_font.edit().remove("scale").apply();
        // clear removes every key in the file, including angle and scale.
        angle_scale_store_font.edit().clear().apply();
        store_font.edit().remove("font").apply();
        store_font.edit().clear().apply();

        super.onDestroy();
    }
/**
 * Undoes what the font and colour pickers disable.
 */
public void setRelBottomClickable(){
    // Turns back on the bottom bar, back and share buttons together.
    rel_bottom.setClickable(true);
    img_back.setClickable(true);
    img_share.setClickable(true);
}

}
