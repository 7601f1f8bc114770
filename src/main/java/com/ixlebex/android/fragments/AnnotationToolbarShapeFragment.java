/*
 * Shape submenu offering square, circle, cross and line tools under the shapes title, with the
 * description hidden.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.R;
import com.ixlebex.android.enums.AnnotationToolType;

import java.util.Arrays;
import java.util.List;

public class AnnotationToolbarShapeFragment extends AnnotationToolbarMenuFragment {

    /**
     * Declared to return the base AnnotationToolbarMenuFragment type, unlike the sibling menus,
     * which return their own class.
     */
    public static AnnotationToolbarMenuFragment newInstance() {
        return new AnnotationToolbarShapeFragment();
    }

    @Override
    public List<AnnotationToolType> getMenuTools() {
        return Arrays.asList(AnnotationToolType.SHAPE_SQUARE, AnnotationToolType.SHAPE_CIRCLE,
                AnnotationToolType.SHAPE_CROSS, AnnotationToolType.SHAPE_LINE);
    }

    @Override
    int getTitleStringRes() {
        return R.string.shapes;
    }
}
