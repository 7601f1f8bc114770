/*
 * A toolbar entry that shows the currently chosen color and, when clicked, asks the view model to
 * open the color menu. The chosen color lives here, and ColorAnnotationToolBinder draws it.
 */
package com.ixlebex.android.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixlebex.android.enums.AnnotationToolType;
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel;

public class ColorAnnotationTool extends AnnotationTool {

    /**
     * Defaults to red; setColor only replaces it with a type whose isColorTool() is true.
     */
    private AnnotationToolType color = AnnotationToolType.COLOR_RED;

    public void setColor(AnnotationToolType color) {
        if (color.isColorTool()) {
            this.color = color;
        } else {
            // A non-color type throws an unchecked exception and leaves the current color
            // unchanged.
            throw new RuntimeException("Not a color tool");
        }
    }

    public AnnotationToolType getColor() {
        return color;
    }

    @Override
    public AnnotationToolType getType() {
        // Reports COLOR_MENU rather than the chosen color.
        return AnnotationToolType.COLOR_MENU;
    }

    @Override
    public View bind(@NonNull final Context context, @NonNull final ViewGroup parent) {
        return new ColorAnnotationToolBinder().bind(this, context, parent);
    }

    @Override
    public void reset() {
        // This tools doesn't have any state to reset.
    }

    @NonNull
    @Override
    public ToolSelectionState onClick(@NonNull AnnotationToolbarViewModel model) {
        model.onMenuSelected(AnnotationToolType.COLOR_MENU);
        // NONE, because the click opens a menu instead of toggling activation.
        return ToolSelectionState.NONE;
    }
}
