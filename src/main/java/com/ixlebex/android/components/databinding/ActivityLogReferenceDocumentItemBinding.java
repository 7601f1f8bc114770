/*
 * Binds the activity_log_reference_document_item layout: a ConstraintLayout root with a title, an
 * error text view, a FrameLayout container and an included view wrapped in its own
 * DocumentDetailItemBinding. inflate builds the layout and calls bind. bind finds each child by
 * ID, binds the included view through DocumentDetailItemBinding.bind, and returns the holder only
 * when all four lookups succeed; otherwise it throws, naming the missing ID.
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

/**
 * Activity Item - Reference Document. Used with activity_log_reference_document_item.xml
 */
public final class ActivityLogReferenceDocumentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Exposes the included view through its DocumentDetailItemBinding instead of as a raw View.
     */
    @NonNull
    public final DocumentDetailItemBinding documentReference;

    @NonNull
    public final AlloyTextView errorTextView;

    @NonNull
    public final FrameLayout referenceContainer;

    @NonNull
    public final AlloyTextView titleTextView;

    private ActivityLogReferenceDocumentItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull DocumentDetailItemBinding documentReference,
            @NonNull AlloyTextView errorTextView, @NonNull FrameLayout referenceContainer,
            @NonNull AlloyTextView titleTextView) {
        this.rootView = rootView;
        this.documentReference = documentReference;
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
    public static ActivityLogReferenceDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogReferenceDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root for bind, while parent still
        // supplies the layout params.
        View root = inflater.inflate(R.layout.activity_log_reference_document_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogReferenceDocumentItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.documentReference;
            // Looked up as a plain View because it is handed straight to the nested binding below.
            View documentReference = ViewBindings.findChildViewById(rootView, id);
            if (documentReference == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so any exception from the nested bind propagates
            // out before errorTextView and the others are checked; this block does not catch it.
            DocumentDetailItemBinding binding_documentReference = DocumentDetailItemBinding.bind(documentReference);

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

            // Casts the root to ConstraintLayout and stores the nested binding in place of the
            // view that was found.
            return new ActivityLogReferenceDocumentItemBinding((ConstraintLayout) rootView,
                    binding_documentReference, errorTextView, referenceContainer, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
