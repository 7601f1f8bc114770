/*
 * Binds the photo_column layout, whose root is itself the only bound view, so imageView and
 * getRoot() return the same ImageView and bind performs no child lookups.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;

public final class PhotoColumnBinding implements ViewBinding {
    private final ImageView rootView;

    public final ImageView imageView;

    private PhotoColumnBinding(ImageView rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public ImageView getRoot() {
        return rootView;
    }

    public static PhotoColumnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhotoColumnBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.photo_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PhotoColumnBinding bind(View rootView) {
        // With no child ids to report, a null root is the only case checked before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given root is not an ImageView.
        ImageView imageView = (ImageView) rootView;

        return new PhotoColumnBinding((ImageView) rootView, imageView);
    }
}
