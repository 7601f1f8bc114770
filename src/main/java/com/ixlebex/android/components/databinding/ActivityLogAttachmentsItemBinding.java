/*
 * Binds the activity_log_attachments_item layout: a ConstraintLayout root with a Flow helper, an
 * AcsEpoxyRecyclerView for the attachments, and text views for the title, the content and an
 * expand control. The inflate overloads create the views from the layout and pass the root to
 * bind. bind resolves each of the five IDs in turn and returns the holder only if all of them
 * resolve; otherwise it throws, naming the first one missing.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

/**
 * Activity Item - Attachments. Used with activity_log_attachments_item.xml
 */
public final class ActivityLogAttachmentsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Flow helper is a View with an ID like the others, so it is looked up and
     * required the same way.
     */
    @NonNull
    public final Flow attachmentsContent;

    @NonNull
    public final AcsEpoxyRecyclerView attachmentsRecyclerView;

    @NonNull
    public final AlloyTextView contentTextView;

    @NonNull
    public final AlloyTextView expandButton;

    @NonNull
    public final AlloyTextView titleTextView;

    /**
     * Reached only from bind, which has already checked every argument for null.
     */
    private ActivityLogAttachmentsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull Flow attachmentsContent,
            @NonNull AcsEpoxyRecyclerView attachmentsRecyclerView,
            @NonNull AlloyTextView contentTextView, @NonNull AlloyTextView expandButton,
            @NonNull AlloyTextView titleTextView) {
        this.rootView = rootView;
        this.attachmentsContent = attachmentsContent;
        this.attachmentsRecyclerView = attachmentsRecyclerView;
        this.contentTextView = contentTextView;
        this.expandButton = expandButton;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogAttachmentsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped during inflation; prefer the
        // three-argument form inside a list or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogAttachmentsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root, which bind
        // needs; attaching, if asked for, happens separately below.
        View root = inflater.inflate(R.layout.activity_log_attachments_item, parent, false);
        if (attachToParent) {
            // This throws on a null parent, so attachToParent true requires a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogAttachmentsItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this block with id naming the view that was not found.
        // The order below decides which ID the message reports when several are missing.
        missingId: {
            id = R.id.attachmentsContent;
            Flow attachmentsContent = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsContent == null) {
                break missingId;
            }

            id = R.id.attachmentsRecyclerView;
            AcsEpoxyRecyclerView attachmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsRecyclerView == null) {
                break missingId;
            }

            id = R.id.contentTextView;
            AlloyTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            id = R.id.expandButton;
            AlloyTextView expandButton = ViewBindings.findChildViewById(rootView, id);
            if (expandButton == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast requires rootView to be a ConstraintLayout, that is, the root of this
            // layout rather than a view that merely contains these IDs.
            return new ActivityLogAttachmentsItemBinding((ConstraintLayout) rootView,
                    attachmentsContent, attachmentsRecyclerView, contentTextView, expandButton,
                    titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
