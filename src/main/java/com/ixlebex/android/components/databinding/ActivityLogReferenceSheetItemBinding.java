/*
 * Inflates or attaches to the activity_log_reference_sheet_item layout and keeps typed references
 * to its root, two text views and a nested sheet-list-item binding. Both inflate overloads pass
 * the root to bind, which checks errorTextView, then referenceContainer, then titleTextView, and
 * throws naming the first one missing. Unlike a plain container, referenceContainer is wrapped by
 * SheetDialogListItemBinding.bind, and the field holds that nested binding, so the included list
 * item's views are reached through it.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

public final class ActivityLogReferenceSheetItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlloyTextView errorTextView;

    /**
     * A nested binding rather than a layout view; its root is the child found under
     * R.id.referenceContainer.
     */
    @NonNull
    public final SheetDialogListItemBinding referenceContainer;

    @NonNull
    public final AlloyTextView titleTextView;

    /**
     * Private, so only bind, after every lookup and the nested bind succeed, can create an
     * instance.
     */
    private ActivityLogReferenceSheetItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlloyTextView errorTextView,
            @NonNull SheetDialogListItemBinding referenceContainer,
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
    public static ActivityLogReferenceSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unresolved and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogReferenceSheetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater create matching layout params; addView below does the
        // attaching. If attachToParent is true, parent must not be null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_log_reference_sheet_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogReferenceSheetItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by ID.
        int id;
        // Assigning id before each lookup means a break reports exactly the absent child; if only
        // titleTextView is missing, id ends as R.id.titleTextView.
        missingId: {
            id = R.id.errorTextView;
            AlloyTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }

            id = R.id.referenceContainer;
            // Looked up as a plain View because only the nested binding made from it is stored.
            View referenceContainer = ViewBindings.findChildViewById(rootView, id);
            if (referenceContainer == null) {
                break missingId;
            }
            // Any exception from SheetDialogListItemBinding.bind propagates out of this method
            // before titleTextView is checked.
            SheetDialogListItemBinding binding_referenceContainer = SheetDialogListItemBinding.bind(referenceContainer);

            id = R.id.titleTextView;
            AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; any other type throws ClassCastException
            // here.
            return new ActivityLogReferenceSheetItemBinding((ConstraintLayout) rootView,
                    errorTextView, binding_referenceContainer, titleTextView);
        }
        // Gives the package:type/entry name of the missing ID for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
