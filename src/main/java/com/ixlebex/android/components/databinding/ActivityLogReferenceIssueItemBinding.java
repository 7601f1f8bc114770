/*
 * Inflates or attaches to the activity_log_reference_issue_item layout and keeps typed references
 * to its root, an error text view, a frame container and a title text view. Each inflate path
 * hands the new root to bind, which resolves the children in a fixed order and throws naming the
 * first absent one. An instance is built only after all three lookups succeed, so none of the
 * public fields is ever null.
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

public final class ActivityLogReferenceIssueItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlloyTextView errorTextView;

    @NonNull
    public final FrameLayout referenceContainer;

    @NonNull
    public final AlloyTextView titleTextView;

    /**
     * Private constructor; callers must go through bind, which guarantees that every view passed
     * in was found.
     */
    private ActivityLogReferenceIssueItemBinding(@NonNull ConstraintLayout rootView,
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
    public static ActivityLogReferenceIssueItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout_ attributes are not resolved against any
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogReferenceIssueItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false in the inflater call so the root gets the parent's
        // layout params without being added; the explicit addView then attaches it. A true flag
        // with a null parent throws NullPointerException on addView.
        View root = inflater.inflate(R.layout.activity_log_reference_issue_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogReferenceIssueItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by ID.
        int id;
        // Because id is set before each findChildViewById call, a break leaves it equal to the ID
        // of the child that was missing. If only titleTextView is absent, the first two checks
        // pass and id ends as R.id.titleTextView.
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

            // Casting here assumes the inflated root is a ConstraintLayout; a root of another type
            // throws ClassCastException even though all children were found.
            return new ActivityLogReferenceIssueItemBinding((ConstraintLayout) rootView,
                    errorTextView, referenceContainer, titleTextView);
        }
        // Converts the numeric ID to its package:type/entry resource name so the thrown message
        // identifies the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
