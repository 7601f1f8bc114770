/*
 * Inflates or attaches to the activity_log_reference_form_item layout and keeps typed references
 * to its root and its three required children. Both inflate overloads end in bind, which looks
 * each child up by ID and throws with the missing child's resource name before any instance
 * exists. Only when every lookup succeeds does bind call the private constructor, so each public
 * field is set once and is non-null for the life of the object.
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

public final class ActivityLogReferenceFormItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlloyTextView errorTextView;

    @NonNull
    public final FrameLayout referenceContainer;

    @NonNull
    public final AlloyTextView titleTextView;

    /**
     * Private, so bind is the only way to get an instance, and bind has already null-checked every
     * argument passed here.
     */
    private ActivityLogReferenceFormItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlloyTextView errorTextView, @NonNull FrameLayout referenceContainer,
            @NonNull AlloyTextView titleTextView) {
        this.rootView = rootView;
        this.errorTextView = errorTextView;
        this.referenceContainer = referenceContainer;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogReferenceFormItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to resolve the root's layout_
        // attributes against, so the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogReferenceFormItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater builds matching layout params for the root;
        // attaching is done separately below. When attachToParent is true, parent must not be null
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_log_reference_form_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogReferenceFormItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by ID.
        int id;
        // id is reassigned just before each lookup, so after a break it still holds the child that
        // was not found. For example, if errorTextView exists but referenceContainer does not, the
        // break at the second check leaves id as R.id.referenceContainer and that name is
        // reported.
        missingId: {
            id = R.id.errorTextView;
            AlloyTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }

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

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after all three children were found.
            return new ActivityLogReferenceFormItemBinding((ConstraintLayout) rootView,
                    errorTextView, referenceContainer, titleTextView);
        }
        // getResourceName gives the full package:type/entry form of the ID, which makes the
        // exception message readable rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
