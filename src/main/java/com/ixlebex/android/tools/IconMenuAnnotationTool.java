/*
 * An icon tool whose click opens the menu for its own type through the view model. Its inherited
 * activation flag is never turned on by a click, and the click reports NONE.
 */
package com.ixlebex.android.tools;

import androidx.annotation.NonNull;

import com.ixlebex.android.enums.AnnotationToolType;
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel;

/**
 * An {@link IconAnnotationTool} that opens its menu when clicked.
 */
public class IconMenuAnnotationTool extends IconAnnotationTool {

    public IconMenuAnnotationTool(AnnotationToolType annotationToolType) {
        super(annotationToolType);
    }

    @NonNull
    @Override
    public ToolSelectionState onClick(@NonNull AnnotationToolbarViewModel model) {
        model.onMenuSelected(getType());
        return ToolSelectionState.NONE;
    }

}
