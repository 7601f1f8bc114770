/*
 * Binds the fragment_list_gallery layout, a FrameLayout root with an empty-state widget, a
 * RecyclerView for the gallery list and a toolbar. bind checks the three children in the order
 * empty_state, recycler_view_gallery, toolbar. It builds the binding only when all three exist;
 * otherwise it throws with the id of the first one missing.
 */
package com.ixlebex.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyToolbar;
import com.ixlebex.android.camera.R;

public final class FragmentListGalleryBinding implements ViewBinding {
    @NonNull
    public final AlloyEmptyState emptyState;
    @NonNull
    public final RecyclerView recyclerViewGallery;
    /**
     * bind gives rootView_ and rootView the same FrameLayout. The public one lets callers reach
     * the root as a field, and the private one backs getRoot.
     */
    @NonNull
    private final FrameLayout rootView_;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AlloyToolbar toolbar;

    private FragmentListGalleryBinding(@NonNull FrameLayout frameLayout, @NonNull AlloyEmptyState alloyEmptyState, @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameLayout2, @NonNull AlloyToolbar alloyToolbar) {
        this.rootView_ = frameLayout;
        this.emptyState = alloyEmptyState;
        this.recyclerViewGallery = recyclerView;
        this.rootView = frameLayout2;
        this.toolbar = alloyToolbar;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView_;
    }

    @NonNull
    public static FragmentListGalleryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentListGalleryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_list_gallery, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentListGalleryBinding bind(@NonNull View view) {
        int i = R.id.empty_state;
        AlloyEmptyState alloyEmptyState = (AlloyEmptyState) ViewBindings.findChildViewById(view, i);
        if (alloyEmptyState != null) {
            i = R.id.recycler_view_gallery;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                // The cast happens after two lookups succeed and before the toolbar lookup, so a
                // root that is not a FrameLayout throws ClassCastException at this point.
                FrameLayout frameLayout = (FrameLayout) view;
                i = R.id.toolbar;
                AlloyToolbar alloyToolbar = (AlloyToolbar) ViewBindings.findChildViewById(view, i);
                if (alloyToolbar != null) {
                    return new FragmentListGalleryBinding(frameLayout, alloyEmptyState, recyclerView, frameLayout, alloyToolbar);
                }
            }
        }
        // For example, with empty_state present but recycler_view_gallery absent, i still holds
        // R.id.recycler_view_gallery here and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
