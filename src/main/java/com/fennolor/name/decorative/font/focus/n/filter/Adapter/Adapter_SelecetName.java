/*
 * Shows the entered name once per font, each character in a random opaque color, and opens the
 * rotate-and-edit fragment when a row is tapped. onBindViewHolder builds the colored text, records
 * the colors on the row's ModelClass, loads the typeface from assets and sets the click handler.
 * The click hands the model, the name and fontList_forDialog to
 * Chnage_Rotate_SelcetedName_Fragment through a Bundle. Colors are drawn again on every bind, so a
 * row scrolled away and back shows new ones, and the model always carries the latest set.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennolor.name.decorative.font.focus.n.filter.Constant;
import com.fennolor.name.decorative.font.focus.n.filter.Fragment.Chnage_Rotate_SelcetedName_Fragment;
import com.fennolor.name.decorative.font.focus.n.filter.ModelClass;
import com.fennolor.name.decorative.font.focus.n.filter.R;

import java.util.ArrayList;
import java.util.Random;

public class Adapter_SelecetName extends RecyclerView.Adapter<Adapter_SelecetName.ViewHodler> {
    public ArrayList<ModelClass> array_fonts;
    public FragmentActivity context;
    public ArrayList<String> array_fontList, fontList_forDialog;
    public String enteredName;

    public Adapter_SelecetName(FragmentActivity context, ArrayList<ModelClass> array_fonts, String enteredName, ArrayList<String> fontList_forDialog) {
        this.context = context;
        this.array_fonts = array_fonts;
        this.enteredName = enteredName;
        this.fontList_forDialog = fontList_forDialog;

    }


    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_selcetname, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {

        array_fontList = new ArrayList<>();

        final ModelClass modelClass = array_fonts.get(position);

        SpannableString spannableString = new SpannableString(enteredName);

        // Each character gets its own colored span. The model's postion_array holds the colors
        // of the latest bind, one per character.
        modelClass.postion_array.clear();
        for (int i = 0; i < enteredName.length(); i++) {

            int radom_color = randomClrGenerater();
            modelClass.postion_array.add(radom_color);

            // Flag 0 with the range i to i+1 colors exactly one character, so "Ann" gets three
            // spans: 0–1, 1–2 and 2–3.
            spannableString.setSpan(new ForegroundColorSpan(radom_color), i, i + 1, 0);

        }


        // The typeface is read from assets/fonts/ plus the model's name on every bind, so that
        // name must match an asset file name exactly.
        holder.txt_editedfont.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + modelClass.name));
        holder.txt_editedfont.setText(spannableString);

        holder.txt_editedfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This is a shared static flag in Constant, and it is cleared before the fragment
                // opens.
                Constant.isApply_click_font = false;

                Bundle bundle = new Bundle();
                // The model goes in as a Serializable, together with the colors that were just
                // stored in postion_array.
                bundle.putSerializable("data", modelClass);
                bundle.putString("name", enteredName);
                bundle.putStringArrayList("array_fontList", fontList_forDialog);

                FragmentManager manager = context.getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();

                Chnage_Rotate_SelcetedName_Fragment chnage_rotate_selcetedName_fragment = new Chnage_Rotate_SelcetedName_Fragment();
                chnage_rotate_selcetedName_fragment.setArguments(bundle);

                // The four animations are, in order, enter and exit for this transaction, then the
                // pair that plays when the back stack pops.
                ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                // add, not replace, keeps the list under the new fragment, and addToBackStack lets
                // Back remove the fragment again.
                ft.add(R.id.second_frame, chnage_rotate_selcetedName_fragment, "Chnage_Rotate_SelcetedName_Fragment");
                ft.addToBackStack("Chnage_Rotate_SelcetedName_Fragment");
                ft.commit();


            }
        });
    }

    private int randomClrGenerater() {
        Random rnd = new Random();
        // nextInt(256) gives 0 to 255 for each channel, and alpha 255 makes the color fully
        // opaque.
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

    /**
     * Returns null for null input and an empty array for a zero-length string. Otherwise it
     * returns one boxed Character per char, so "ab" becomes ['a', 'b'].
     */
    public Character[] toCharacterArray(String s) {

        //check for input being null
        if (s == null) {
            return null;
        }

        int len = s.length();
        Character[] array = new Character[len];

        //check for length of 0
        if (len == 0) {
            return array;
        }

        //put all chars in s into Character[]
        for (int x = 0; x < len; x++) {
            array[x] = new Character(s.charAt(x));
        }

        return array;
    }

    @Override
    public int getItemCount() {
        // There is one row for each ModelClass in array_fonts.
        return array_fonts.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        public TextView txt_editedfont;

        public ViewHodler(View itemView) {
            super(itemView);

            txt_editedfont = itemView.findViewById(R.id.txt_editedfont);
        }
    }

}
