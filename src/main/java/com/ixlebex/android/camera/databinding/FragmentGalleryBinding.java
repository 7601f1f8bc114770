/*
 * Binds the fragment_gallery layout, whose root is a ConstraintLayout holding a ViewPager2 slider
 * and a toolbar. inflate creates the view tree and hands it to bind. bind looks up both children
 * by id and throws, naming the first one it cannot find.
 */
package com.ixlebex.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixlebex.alloy.widget.AlloyToolbar;
import com.ixlebex.android.camera.R;

public final class FragmentGalleryBinding implements ViewBinding {
    @NonNull
    public final ViewPager2 gallerySlider;
    /**
     * bind sets rootView_ and the public rootView from the same object, so both refer to the
     * layout root. getRoot returns the private one.
     */
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AlloyToolbar toolbar;

    private FragmentGalleryBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ViewPager2 viewPager2, @NonNull ConstraintLayout constraintLayout2, @NonNull AlloyToolbar alloyToolbar) {
        this.rootView_ = constraintLayout;
        this.gallerySlider = viewPager2;
        this.rootView = constraintLayout2;
        this.toolbar = alloyToolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView_;
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_gallery, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentGalleryBinding bind(@NonNull View view) {
        int i = R.id.gallery_slider;
        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
        if (viewPager2 != null) {
            // The root is cast before the toolbar lookup, so a root that is not a ConstraintLayout
            // fails with ClassCastException even when the toolbar is missing.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.toolbar;
            // i now holds R.id.toolbar, so if the slider is found but the toolbar is missing, the
            // message names toolbar rather than gallery_slider.
            AlloyToolbar alloyToolbar = (AlloyToolbar) ViewBindings.findChildViewById(view, i);
            if (alloyToolbar != null) {
                return new FragmentGalleryBinding(constraintLayout, viewPager2, constraintLayout, alloyToolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
