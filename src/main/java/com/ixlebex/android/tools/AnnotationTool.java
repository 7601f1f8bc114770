package com.ixlebex.android.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixlebex.android.enums.AnnotationToolType;
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel;

/**
 * onClick reports ACTIVE or INACTIVE after a toggle, and NONE when the click only opens a menu.
 */
public abstract class AnnotationTool {

    /**
     * Called by the {@link AnnotationToolbarViewModel} when the tool is selected.
     * @param model The model that manages the tools state.
     */
    @NonNull
    public abstract ToolSelectionState onClick(@NonNull final AnnotationToolbarViewModel model);

    /**
     * Implementations here build a new view from the current state and do not attach it to parent.
     */
    @NonNull
    public abstract View bind(@NonNull final Context context, @NonNull final ViewGroup parent);

    public abstract AnnotationToolType getType();

    /**
     * Used by the {@link AnnotationToolbarViewModel} to un-select this tool.
     */
    public abstract void reset();
}
