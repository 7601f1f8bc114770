/*
 * Full tool menu whose entries come from the annotation_tools string array resource instead of a
 * hard-coded list, shown under the all_tools title.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.R;
import com.ixlebex.android.enums.AnnotationToolType;

import java.util.ArrayList;
import java.util.List;

public class AnnotationToolbarExpandedFragment extends AnnotationToolbarMenuFragment {

    public static AnnotationToolbarExpandedFragment newInstance() {
        return new AnnotationToolbarExpandedFragment();
    }

    @Override
    List<AnnotationToolType> getMenuTools() {
        List<AnnotationToolType> tools = new ArrayList<>();
        String[] toolStrings = this.getResources().getStringArray(R.array.annotation_tools);
        for (String t : toolStrings) {
            // Each array entry must exactly match an AnnotationToolType constant name, or valueOf
            // throws IllegalArgumentException. The resource order is kept.
            tools.add(AnnotationToolType.valueOf(t));
        }
        return tools;
    }

    @Override
    int getTitleStringRes() {
        return R.string.all_tools;
    }
}
