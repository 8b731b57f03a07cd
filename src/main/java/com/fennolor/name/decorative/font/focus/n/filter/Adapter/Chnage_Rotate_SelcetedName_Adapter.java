/*
 * Lists fonts for a custom dialog as single-choice CheckBox rows, each showing the entered name in
 * that font. On a row's first bind its per-character colors are drawn at random and stored in the
 * ModelClass's fontClr_CustomDialog, and later binds reuse them, so the colors stay put while
 * scrolling. The checked field holds the selected row. Tapping a row moves the selection and
 * rebinds the old and new rows, and it is binding the checked row that reports its position and
 * font name to CustomDialogFragmet. The row count comes from array_fonts while models come from
 * fontsList at the same index, so fontsList needs at least as many entries.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.fennolor.name.decorative.font.focus.n.filter.Fragment.Chnage_Rotate_SelcetedName_Fragment;
import com.fennolor.name.decorative.font.focus.n.filter.Fragment.CustomDialogFragmet;
import com.fennolor.name.decorative.font.focus.n.filter.ModelClass;
import com.fennolor.name.decorative.font.focus.n.filter.R;

import java.util.ArrayList;
import java.util.Random;

public class Chnage_Rotate_SelcetedName_Adapter extends RecyclerView.Adapter<Chnage_Rotate_SelcetedName_Adapter.ViewHodler> {
    public ArrayList<String> array_fonts;
    public ArrayList<ModelClass> fontsList;
    public Chnage_Rotate_SelcetedName_Fragment context;
    public String enteredName;
    public ArrayList<String> array_fontList;
    CustomDialogFragmet customDialogFragmet;
    /**
     * -1 means no row has been selected yet.
     */
    int checked = -1;

    public Chnage_Rotate_SelcetedName_Adapter(CustomDialogFragmet customDialogFragmet, ArrayList<String> array_fontList, String txt_name, ArrayList<ModelClass> fontsList) {
        this.customDialogFragmet = customDialogFragmet;
        this.array_fonts = array_fontList;
        this.enteredName = txt_name;
        this.fontsList = fontsList;
    }


    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_change_rotate_selectedname, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, final int position) {

        array_fontList = new ArrayList<>();

        final ModelClass modelClass = fontsList.get(position);

        SpannableString spannableString = new SpannableString(enteredName);

        // Reusing cached colors needs one stored color per character of enteredName, because
        // get(i) runs for every index of the name.
        if (modelClass.fontClr_CustomDialog.size() > 0) {

            for (int i = 0; i < enteredName.length(); i++) {

                int radom_color = modelClass.fontClr_CustomDialog.get(i);
                spannableString.setSpan(new ForegroundColorSpan(radom_color), i, i + 1, 0);
            }
            holder.txt_editedfont.setText(spannableString);

        } else {

            for (int i = 0; i < enteredName.length(); i++) {

                int radom_color = randomClrGenerater();
                modelClass.fontClr_CustomDialog.add(radom_color);
                spannableString.setSpan(new ForegroundColorSpan(radom_color), i, i + 1, 0);

            }
            holder.txt_editedfont.setText(spannableString);
        }

        // The dialog fragment must be attached, since getActivity() supplies the assets.
        holder.txt_editedfont.setTypeface(Typeface.createFromAsset(customDialogFragmet.getActivity().getAssets(), "fonts/" + array_fonts.get(position)));

        // The callbacks run on every bind of the checked row, so rebinding it, for example after
        // scrolling back, reports the same selection again.
        if (position == checked) {
            holder.txt_editedfont.setChecked(true);
            customDialogFragmet.setPosition(position);
            customDialogFragmet.fontSelected(array_fonts.get(position));
            Log.e("pos", "" + position);
        } else {
            holder.txt_editedfont.setChecked(false);
        }

        holder.rel_selcetName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap old_value is -1, because no row was checked before.
                int old_value = checked;
                // position is the value captured when this row was bound.
                checked = position;
                notifyItemChanged(old_value);
                notifyItemChanged(position);
            }
        });
    }

    private int randomClrGenerater() {
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

    @Override
    public int getItemCount() {
        return array_fonts.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    public class ViewHodler extends RecyclerView.ViewHolder {
        public CheckBox txt_editedfont;
        RadioGroup radiogrp;
        RelativeLayout rel_selcetName;

        public ViewHodler(View view) {
            super(view);

            // The CheckBox is the view with id btn_radio, and clicks are taken on the surrounding
            // RelativeLayout.
            txt_editedfont = view.findViewById(R.id.btn_radio);
            rel_selcetName = view.findViewById(R.id.rel_selcetName);
        }
    }
}
