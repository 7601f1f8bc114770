package com.ixlebex.android.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.ixlebex.android.enums.AnnotationToolType;
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel;

/**
 * IconAnnotationTool provides a way to represent the basic tool objects on the
 * toolbar.  These represent the basic tools users can annotate the sheets with
 * such as markups, measuring etc.
 */
public class IconAnnotationTool extends AnnotationTool {

    /**
     * Flipped locally by onClick and cleared by reset; the model is not consulted.
     */
    private boolean isActivated = false;
    private final AnnotationToolType annotationToolType;

    public IconAnnotationTool(AnnotationToolType annotationToolType) {
        this.annotationToolType = annotationToolType;
    }

    public AnnotationToolType getType() {
        return annotationToolType;
    }

    @DrawableRes
    int getDrawableResource() {
        return annotationToolType.getImageResource();
    }

    boolean isActivated() {
        return isActivated;
    }

    @NonNull
    @Override
    public ToolSelectionState onClick(@NonNull AnnotationToolbarViewModel model) {
        // Each click flips the state, so two clicks in a row return to INACTIVE.
        isActivated = !isActivated;
        return isActivated ? ToolSelectionState.ACTIVE : ToolSelectionState.INACTIVE;
    }

    //*************************
    // View Binding Concerns
    //*************************
    @Override
    public View bind(@NonNull final Context context, @NonNull final ViewGroup parent) {
        return new IconAnnotationToolBinder().bind(this, context, parent);
    }

    @Override
    public void reset() {
        isActivated = false;
    }
}
