/*
 * Binds the gallery_slide_photo layout, a FrameLayout root wrapping one AppCompatImageView.
 * inflate builds the tree and bind resolves the single child, so any binding that exists holds a
 * non-null image view.
 */
package com.ixlebex.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.camera.R;

public final class GallerySlidePhotoBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    private final FrameLayout rootView;

    private GallerySlidePhotoBinding(@NonNull FrameLayout frameLayout, @NonNull AppCompatImageView appCompatImageView) {
        this.rootView = frameLayout;
        this.imageView = appCompatImageView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GallerySlidePhotoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static GallerySlidePhotoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.gallery_slide_photo, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static GallerySlidePhotoBinding bind(@NonNull View view) {
        // With only one child there is no variable tracking the id. R.id.image_view is used both
        // for the lookup and again in the exception message.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_view);
        if (appCompatImageView != null) {
            // The root is cast to FrameLayout, so bind fails with ClassCastException for any other
            // root type even though the child was found.
            return new GallerySlidePhotoBinding((FrameLayout) view, appCompatImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image_view)));
    }
}
