/*
 * A toolbar tool for punch stamps: it holds the StampDefault to draw and an activation flag that
 * onClick toggles and reset clears. PunchAnnotationToolBinder reads both to build its view.
 */
package com.ixlebex.android.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixlebex.android.dmodel.StampDefault;
import com.ixlebex.android.enums.AnnotationToolType;
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel;

public class PunchAnnotationTool extends AnnotationTool {

    /**
     * Must be set before bind, because the binder reads this stamp's acronym.
     */
    private StampDefault stamp;
    private boolean isActivated;

    public StampDefault getStamp() {
        return stamp;
    }

    public void setStamp(StampDefault stamp) {
        this.stamp = stamp;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    @Override
    public AnnotationToolType getType() {
        return AnnotationToolType.PUNCH;
    }

    @Override
    public View bind(@NonNull Context context, @NonNull ViewGroup parent) {

        return new PunchAnnotationToolBinder().bind(this, context, parent);
    }

    @Override
    public void reset() {
        isActivated = false;
    }

    @NonNull
    @Override
    public ToolSelectionState onClick(@NonNull AnnotationToolbarViewModel model) {
        // Each click flips the flag: the first click on an inactive tool reports ACTIVE, and a
        // second click reports INACTIVE.
        isActivated = !isActivated;
        return isActivated ? ToolSelectionState.ACTIVE : ToolSelectionState.INACTIVE;
    }
}
