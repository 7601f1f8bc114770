/*
 * Color submenu of the annotation toolbar. The base menu fragment shows these tools under the
 * colors title, and since there is no description override, the description view stays hidden.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.R;
import com.ixlebex.android.enums.AnnotationToolType;

import java.util.Arrays;
import java.util.List;

public class AnnotationToolbarColorFragment extends AnnotationToolbarMenuFragment {

    public static AnnotationToolbarColorFragment newInstance() {
        return new AnnotationToolbarColorFragment();
    }

    @Override
    List<AnnotationToolType> getMenuTools() {
        // Twelve colors, listed in the order they appear in the menu. Arrays.asList returns a
        // fixed-size list, which the base only reads when it fills its adapter.
        return Arrays.asList(AnnotationToolType.COLOR_RED, AnnotationToolType.COLOR_ORANGE, AnnotationToolType.COLOR_BROWN,
            AnnotationToolType.COLOR_YELLOW, AnnotationToolType.COLOR_OLIVE, AnnotationToolType.COLOR_GREEN,
            AnnotationToolType.COLOR_CYAN, AnnotationToolType.COLOR_BLUE, AnnotationToolType.COLOR_PURPLE,
            AnnotationToolType.COLOR_PINK, AnnotationToolType.COLOR_GREY, AnnotationToolType.COLOR_BLACK);
    }

    @Override
    int getTitleStringRes() {
        return R.string.colors;
    }
}
