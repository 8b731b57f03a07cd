/*
 * A font-picking panel for the fragment tagged "Chnage_Rotate_SelcetedName_Fragment". It builds
 * its list from the "font_array" argument and shows it through Chnage_Rotate_SelcetedName_Adapter,
 * which receives this fragment and the entered name. The pending choice lives in font_name_dialog,
 * set through fontSelected. Apply refuses to close until that choice exists, then records it in
 * Constant, calls setFont on the target and pops the back stack. Cancel changes nothing and only
 * restores the target's bottom area before closing.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fennolor.name.decorative.font.focus.n.filter.Adapter.Chnage_Rotate_SelcetedName_Adapter;
import com.fennolor.name.decorative.font.focus.n.filter.Constant;
import com.fennolor.name.decorative.font.focus.n.filter.ModelClass;
import com.fennolor.name.decorative.font.focus.n.filter.R;

import java.util.ArrayList;

public class CustomDialogFragmet extends DialogFragment implements View.OnClickListener {

    Bundle bundle, bundle1;
    RecyclerView rec_dialog;
    Chnage_Rotate_SelcetedName_Adapter mAdapter;
    SharedPreferences.Editor edit;
    SharedPreferences store_font;
    ArrayList<String> array_fontList;
    String txt_name;
    RelativeLayout rel_font_dialog;
    Button btn_apply, btn_cancle;
    Fragment fragment;
    /**
     * Last row index passed to setPosition. Apply and Cancel work from the font name, not this
     * index.
     */
    int position_clicked;
    /**
     * Stays null until fontSelected runs, and a null value keeps Apply from closing the panel.
     */
    String font_name_dialog;

    public CustomDialogFragmet() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_custom_dialog, container, false);
        // The caller must supply arguments holding "name" and "font_array". A missing list fails
        // at the size() call just below.
        bundle = getArguments();
        txt_name = bundle.getString("name");
        array_fontList = bundle.getStringArrayList("font_array");
        Log.e("size", array_fontList.size() + "");
        initView(view);
        return view;
    }

    private void initView(View view) {
        rel_font_dialog = view.findViewById(R.id.rel_font_dialog);
        // An alpha of 127 out of 255 gives the panel background about half opacity.
        rel_font_dialog.getBackground().setAlpha(127);
        rec_dialog = view.findViewById(R.id.rec_dialog);
        btn_apply = view.findViewById(R.id.btn_apply);
        btn_cancle = view.findViewById(R.id.btn_cancle);
        btn_apply.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
        btn_cancle.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
        rec_dialog.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<ModelClass> fontsList = new ArrayList<>();
        // One ModelClass per font, in the same order with only name_dialog set, so row i refers to
        // array_fontList index i.
        for (int i = 0; i < array_fontList.size(); i++) {
            ModelClass modelClass = new ModelClass();
            modelClass.name_dialog = array_fontList.get(i);
            fontsList.add(modelClass);
        }
        // The adapter gets this fragment along with both lists and the entered name.
        mAdapter = new Chnage_Rotate_SelcetedName_Adapter(CustomDialogFragmet.this, array_fontList, txt_name, fontsList);
        rec_dialog.setAdapter(mAdapter);

        btn_apply.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);


    }

    /**
     * Only stores the index; nothing in this class acts on it.
     */
    public void setPosition(int position) {
        position_clicked = position;

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                fragment = getFragmentManager().findFragmentByTag("Chnage_Rotate_SelcetedName_Fragment");
                Log.e("font_name_dialog", font_name_dialog + "");
                // With no pick yet, Apply shows a toast and the panel stays open.
                if (font_name_dialog == null) {
                    Toast.makeText(getActivity(), "Please select atleast one font", Toast.LENGTH_SHORT).show();
                } else {
                    // If the target is not found, nothing is saved and the panel stays open.
                    if (fragment != null) {
                        // Stored in Constant so the applied font outlives this panel.
                        Constant.isApply_click_font = true;
                        Constant.save_applyclick_font = font_name_dialog;
                        Chnage_Rotate_SelcetedName_Fragment selected_name_fragment = (Chnage_Rotate_SelcetedName_Fragment) fragment;
                        selected_name_fragment.setFont(Constant.save_applyclick_font);
                        getFragmentManager().popBackStack();
                    }

                }
                break;
            case R.id.btn_cancle:
                fragment = getFragmentManager().findFragmentByTag("Chnage_Rotate_SelcetedName_Fragment");
                // Cancel leaves Constant untouched, so the last applied font remains the recorded
                // one.
                if (fragment != null) {
                    Chnage_Rotate_SelcetedName_Fragment selected_name_fragment = (Chnage_Rotate_SelcetedName_Fragment) fragment;
                    selected_name_fragment.setRelBottomClickable();
                    getFragmentManager().popBackStack();
                }
                break;
        }

    }

    /**
     * Each call overwrites the previous pick, so only the most recent selection reaches Apply.
     */
    public void fontSelected(String fontName) {
        font_name_dialog = fontName;
        Log.e("font_name_dialog", font_name_dialog + "");
    }
}
