/*
 * Reference submenu offering link tools drawn as a cloud, circle or square, shown under the
 * references title with no description.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.R;
import com.ixlebex.android.enums.AnnotationToolType;

import java.util.Arrays;
import java.util.List;

public class AnnotationToolbarLinkFragment extends AnnotationToolbarMenuFragment {

    public static AnnotationToolbarLinkFragment newInstance() {
        return new AnnotationToolbarLinkFragment();
    }

    @Override
    public List<AnnotationToolType> getMenuTools() {
        // The order here is the order of the rows in the menu list.
        return Arrays.asList(AnnotationToolType.LINK_CLOUD, AnnotationToolType.LINK_CIRCLE, AnnotationToolType.LINK_SQUARE);
    }

    @Override
    int getTitleStringRes() {
        return R.string.references;
    }
}
