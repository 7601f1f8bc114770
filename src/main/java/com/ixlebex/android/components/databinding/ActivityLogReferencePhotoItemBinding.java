/*
 * Inflates or attaches to the activity_log_reference_photo_item layout and keeps typed references
 * to its root, two text views, a frame container and a nested photo-thumbnail binding. Both
 * inflate overloads pass the root to bind, which checks the four children in order errorTextView,
 * photoReference, referenceContainer, titleTextView and throws naming the first one absent. The
 * photoReference child is not kept as a raw view: bind wraps it in PhotoThumbItemBinding and
 * stores that nested binding, so its inner views are reached through photoReference.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;
import com.ixlebex.android.photos.databinding.PhotoThumbItemBinding;

public final class ActivityLogReferencePhotoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlloyTextView errorTextView;

    /**
     * Holds the nested binding for the included thumbnail view, not the view itself; its root view
     * is the child found under R.id.photoReference.
     */
    @NonNull
    public final PhotoThumbItemBinding photoReference;

    @NonNull
    public final FrameLayout referenceContainer;

    @NonNull
    public final AlloyTextView titleTextView;

    /**
     * Private, so instances only come from bind after every lookup, including the nested bind, has
     * succeeded.
     */
    private ActivityLogReferencePhotoItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlloyTextView errorTextView, @NonNull PhotoThumbItemBinding photoReference,
            @NonNull FrameLayout referenceContainer, @NonNull AlloyTextView titleTextView) {
        this.rootView = rootView;
        this.errorTextView = errorTextView;
        this.photoReference = photoReference;
        this.referenceContainer = referenceContainer;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogReferencePhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unresolved and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogReferencePhotoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only to produce matching layout params; attachment
        // happens through addView below. If attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_log_reference_photo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogReferencePhotoItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by ID.
        int id;
        // id tracks the current lookup, so a break reports exactly the child that was missing;
        // with photoReference absent, id stays R.id.photoReference.
        missingId: {
            id = R.id.errorTextView;
            AlloyTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }

            id = R.id.photoReference;
            // Typed as a plain View because only the nested binding built from it is stored in the
            // field.
            View photoReference = ViewBindings.findChildViewById(rootView, id);
            if (photoReference == null) {
                break missingId;
            }
            // Any exception thrown by PhotoThumbItemBinding.bind propagates straight out of this
            // method, before referenceContainer and titleTextView are checked.
            PhotoThumbItemBinding binding_photoReference = PhotoThumbItemBinding.bind(photoReference);

            id = R.id.referenceContainer;
            FrameLayout referenceContainer = ViewBindings.findChildViewById(rootView, id);
            if (referenceContainer == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException after all
            // lookups passed.
            return new ActivityLogReferencePhotoItemBinding((ConstraintLayout) rootView,
                    errorTextView, binding_photoReference, referenceContainer, titleTextView);
        }
        // Resolves the integer ID to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
