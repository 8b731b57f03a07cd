/*
 * A font chooser screen that lists a fixed set of font file names, each shown for the name the
 * user entered. onCreateView hides the soft keyboard and styles the title with a typeface from the
 * app assets. onViewCreated reads the "enter_name" argument, wires the back button, loads a banner
 * ad, and turns the font array into two parallel lists. Both lists go to Adapter_SelecetName
 * together with the entered name. The same index in both lists refers to the same font, so their
 * order must stay aligned.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennolor.name.decorative.font.focus.n.filter.Adapter.Adapter_SelecetName;
import com.fennolor.name.decorative.font.focus.n.filter.ModelClass;
import com.fennolor.name.decorative.font.focus.n.filter.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectName_Fragment extends Fragment {

    /**
     * Text read from the "enter_name" argument and handed to the adapter for every row.
     */
    public String enterd_name;
    public RecyclerView rec_selectName;
    public LinearLayoutManager mLayout;
    public Adapter_SelecetName adapter_selectName;
    TextView txt_appName;
    ImageView img_back;
    AdView mAdView;

    public SelectName_Fragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.activity_select_name, container, false);
        // Runs before the view is shown, so the keyboard from the previous screen does not stay
        // open over the list.
        keepKeyboardHidden(view);

        txt_appName = view.findViewById(R.id.txt_appName);
        txt_appName.setText("اختر الخط");
        // createFromAsset throws if the path is not in the assets. The typeface is loaded again
        // each time the view is built.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/road_rage.otf");
        txt_appName.setTypeface(tf);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be present. A missing "enter_name" key yields null, which is passed on to
        // the adapter as is.
        enterd_name = getArguments().getString("enter_name");
        rec_selectName = view.findViewById(R.id.rec_selectName);
        mLayout = new LinearLayoutManager(getActivity());
        rec_selectName.setLayoutManager(mLayout);

        img_back = view.findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops only when an entry exists, so tapping back with an empty back stack does
                // nothing.
                int count = getFragmentManager().getBackStackEntryCount();
                if (count > 0) {
                    getFragmentManager().popBackStack();
                }
            }
        });

        mAdView = view.findViewById(R.id.adView);
        // A default request with no extra targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Fifty-five names, in the order the rows appear. Each is used exactly as written,
        // including case and the spaces inside some names.
        String[] fonts = {"Maple3Cartoon.otf", "CookieMonster.ttf", "SWEEHB__.TTF", "rmegg___.ttf",
                "LOVERBOY.TTF", "PWHappyChristmas.ttf", "alphamusicman.ttf",
                "blockys_st.ttf", "boneapa.TTF", "CameoAppearanceNF.otf",
                "CatsAlphabet.ttf", "Cornerflair.ttf", "DarkGardenMK.ttf",
                "Data Cards St.ttf", "DatBox.ttf", "DJB Shape Up Stars.otf",
                "doridrobot.ttf", "eenhoorn-light.ttf", "Ginga.ttf",
                "Good Idea St.ttf", "I Love You, Monkey (Hearted).ttf", "K26ToyBlocks123.ttf",
                "KGALittleSwag.ttf", "La Que Cuelga St.ttf", "Lime Blossom Caps.ttf",
                "LMS Beyond Infinity.ttf", "MedievalAlphabet.ttf", "MinkDemo-Bold.ttf",
                "Moonstar.ttf", "Nautical-Regular.otf", "PaisleyCaps .ttf",
                "PANHEAD_.ttf", "Pauls SUPER Font.ttf", "poke.ttf",
                "rilakkumadingbat-Bold.otf", "Semi.otf", "Serling Script Regular.otf",
                "SFStarDust.ttf", "Silhoutte.ttf", "smartphone.ttf",
                "SQUAREKI.TTF", "trashco.ttf", "Tulips .ttf",
                "typogarden-demo.ttf", "unicorn-sans-light.ttf", "VladTepesII(Vlads Dad).ttf",
                "vtks Deja Vu.ttf", "Vtks Mercearia.ttf", "Vtks Revolt.ttf",
                "vtks trutagem.ttf", "waver.ttf", "Whiskey Bottle.ttf",
                "Woodcutter Tags on a Rope.ttf", "hearts_brk.ttf", "rmbowhrt.ttf"};
        // A plain string copy for the dialog, kept in the same order as the array.
        final ArrayList<String> fontsList_fordialog = new ArrayList<>();
        fontsList_fordialog.addAll(Arrays.asList(fonts));
        ArrayList<ModelClass> fontsList = new ArrayList<>();
        // Each ModelClass gets only its name, so index i here and in fontsList_fordialog refers to
        // the same font.
        for (int i = 0; i < fonts.length; i++) {
            ModelClass modelClass = new ModelClass();
            modelClass.name = fonts[i];
            fontsList.add(modelClass);
        }
        adapter_selectName = new Adapter_SelecetName(getActivity(), fontsList, enterd_name, fontsList_fordialog);
        rec_selectName.setAdapter(adapter_selectName);


    }

    private void keepKeyboardHidden(View view) {
        // This is a window-level setting and nothing here resets it, so it stays in force for the
        // activity after this screen is left.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
