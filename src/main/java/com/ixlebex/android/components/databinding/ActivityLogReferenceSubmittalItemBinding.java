/*
 * Inflates or attaches to the activity_log_reference_submittal_item layout and keeps typed
 * references to its root, two text views, a frame container and a nested
 * GgsubmittalReferenceItemBinding. Both inflate overloads end in bind, which resolves children in
 * the order errorTextView, referenceContainer, submittalReference, titleTextView and throws naming
 * the first one absent. The submittalReference child is wrapped by its own bind call, and that
 * nested binding is what the field holds, so its inner views are reached through it.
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

public final class ActivityLogReferenceSubmittalItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlloyTextView errorTextView;

    @NonNull
    public final FrameLayout referenceContainer;

    /**
     * Nested binding whose root is the child found under R.id.submittalReference, not the raw
     * view.
     */
    @NonNull
    public final GgsubmittalReferenceItemBinding submittalReference;

    @NonNull
    public final AlloyTextView titleTextView;

    /**
     * Private, so instances exist only after bind has found every child and built the nested
     * binding.
     */
    private ActivityLogReferenceSubmittalItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlloyTextView errorTextView, @NonNull FrameLayout referenceContainer,
            @NonNull GgsubmittalReferenceItemBinding submittalReference,
            @NonNull AlloyTextView titleTextView) {
        this.rootView = rootView;
        this.errorTextView = errorTextView;
        this.referenceContainer = referenceContainer;
        this.submittalReference = submittalReference;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogReferenceSubmittalItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes are not resolved and the view is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogReferenceSubmittalItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to build fitting layout params; attaching is done with
        // addView below. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_log_reference_submittal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogReferenceSubmittalItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by ID.
        int id;
        // id is updated ahead of each lookup, so after a break it names the missing child. If
        // submittalReference is absent, the third check breaks with id equal to
        // R.id.submittalReference, and titleTextView is never looked up.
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

            id = R.id.submittalReference;
            // Typed as a plain View since it only feeds the nested bind call below.
            View submittalReference = ViewBindings.findChildViewById(rootView, id);
            if (submittalReference == null) {
                break missingId;
            }
            // Any exception from GgsubmittalReferenceItemBinding.bind propagates out of this
            // method before titleTextView is checked.
            GgsubmittalReferenceItemBinding binding_submittalReference = GgsubmittalReferenceItemBinding.bind(submittalReference);

            id = R.id.titleTextView;
            AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException after all
            // lookups passed.
            return new ActivityLogReferenceSubmittalItemBinding((ConstraintLayout) rootView,
                    errorTextView, referenceContainer, binding_submittalReference, titleTextView);
        }
        // Resolves the ID to its package:type/entry name so the message identifies the missing
        // child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
