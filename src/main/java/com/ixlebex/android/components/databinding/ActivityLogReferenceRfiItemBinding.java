/*
 * Inflates or attaches to the activity_log_reference_rfi_item layout and keeps typed references to
 * its root and three required children: an error text view, a frame container and a title text
 * view. Every inflate call funnels into bind, which finds the children in that order and throws,
 * naming the missing ID, as soon as one is absent. Construction happens only after all lookups
 * succeed, so the public fields are non-null once an instance exists.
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

public final class ActivityLogReferenceRfiItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlloyTextView errorTextView;

    @NonNull
    public final FrameLayout referenceContainer;

    @NonNull
    public final AlloyTextView titleTextView;

    /**
     * Private so that only bind, having checked every child, can create an instance.
     */
    private ActivityLogReferenceRfiItemBinding(@NonNull ConstraintLayout rootView,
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
    public static ActivityLogReferenceRfiItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root's layout_ attributes are not resolved against any
        // container and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogReferenceRfiItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives the parent only to build the root's layout params; the view is
        // attached by addView below when requested. With attachToParent true, a null parent makes
        // addView throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_log_reference_rfi_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogReferenceRfiItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by ID.
        int id;
        // Each lookup first stores its ID in id, so after a break id names the missing child. If
        // errorTextView itself is missing, the very first check breaks and R.id.errorTextView is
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

            // The cast demands a ConstraintLayout root; another root type throws
            // ClassCastException here.
            return new ActivityLogReferenceRfiItemBinding((ConstraintLayout) rootView,
                    errorTextView, referenceContainer, titleTextView);
        }
        // Turns the ID into its package:type/entry resource name so the message says which child
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
