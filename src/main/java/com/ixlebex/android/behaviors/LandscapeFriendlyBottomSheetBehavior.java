package com.ixlebex.android.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet behavior that can also show the sheet as a panel on the side (in landscape, or on
 * the end side of a wide screen). A side panel is either open or hidden, so while it shows from
 * the side the collapsed state is skipped.
 */
public class LandscapeFriendlyBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private boolean shouldShowFromSide = false;

    public LandscapeFriendlyBottomSheetBehavior() {
        super();
    }

    public LandscapeFriendlyBottomSheetBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getShouldShowFromSide() {
        return shouldShowFromSide;
    }

    public void setShouldShowFromSide(boolean shouldShowFromSide) {
        this.shouldShowFromSide = shouldShowFromSide;
        setSkipCollapsed(shouldShowFromSide);
    }

    /**
     * The behavior set on the view's CoordinatorLayout params; throws if the view has another one.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <V extends View> LandscapeFriendlyBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof LandscapeFriendlyBottomSheetBehavior)) {
            throw new IllegalArgumentException(
                "The view is not associated with LandscapeFriendlyBottomSheetBehavior");
        }
        return (LandscapeFriendlyBottomSheetBehavior<V>) behavior;
    }
}
