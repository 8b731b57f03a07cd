/*
 * Inflates the home screen and, when the go button is tapped, hands the typed name to a new
 * SelectName_Fragment that replaces whatever is in frame_container. The name travels in the
 * fragment's arguments under "enter_name". The transaction is tagged and put on the back stack
 * under the same name, and that same tag is what finds the list screen later.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.fennolor.name.decorative.font.focus.n.filter.R;

/**
 * Home screen: the user types a name and goes on to the font list for it.
 */
public class HomeLayout extends Fragment {

    EditText edt_name;
    Button btn_go;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_layout, container, false);
        edt_name = view.findViewById(R.id.edt_name);
        btn_go = view.findViewById(R.id.btn_go);
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The text is read at tap time, not when the view is made, so whatever is in the
                // field then, even an empty string, is what the list receives.
                bundle.putString("enter_name", edt_name.getText().toString());
                SelectName_Fragment selectName_fragment = new SelectName_Fragment();
                selectName_fragment.setArguments(bundle);
                // On the back stack, so that the list's back button returns here.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.frame_container, selectName_fragment, "SelectName_Fragment");
                ft.addToBackStack("SelectName_Fragment");
                ft.commit();
            }
        });
        return view;
    }
}
