/*
 * Holds one font row. name is the asset file under fonts/, and the first two lists hold packed
 * ARGB colors, one per character. It is Serializable so it can pass through a Bundle.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelClass implements Serializable {
    public String name;
    public ArrayList<Integer> postion_array = new ArrayList<>();
    public ArrayList<Integer> fontClr_CustomDialog = new ArrayList<>();
    public ArrayList<Integer> fontClr_customDialog_onApplyClick = new ArrayList<>();
    public String name_dialog;
}
