/*
 * Inflates or attaches to the activity_log_single_attachment_item layout and keeps typed
 * references to its root and five required children: a state frame, a state icon, a progress bar,
 * a title text view and a type icon. Both inflate overloads pass the root to bind, which looks the
 * five children up in that order and throws naming the first one absent. The containerLayout field
 * needs no lookup: bind takes it from the root itself, so containerLayout and getRoot return the
 * same object.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

public final class ActivityLogSingleAttachmentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same view as rootView, not to a separate child; changes made through either
     * affect the other.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final FrameLayout stateFrame;

    @NonNull
    public final AlloyImageView stateIcon;

    @NonNull
    public final ProgressBar stateProgress;

    @NonNull
    public final AlloyTextView titleTextView;

    @NonNull
    public final AlloyImageView typeIcon;

    /**
     * Private, so only bind, after all five lookups succeed, can create an instance.
     */
    private ActivityLogSingleAttachmentItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout, @NonNull FrameLayout stateFrame,
            @NonNull AlloyImageView stateIcon, @NonNull ProgressBar stateProgress,
            @NonNull AlloyTextView titleTextView, @NonNull AlloyImageView typeIcon) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.stateFrame = stateFrame;
        this.stateIcon = stateIcon;
        this.stateProgress = stateProgress;
        this.titleTextView = titleTextView;
        this.typeIcon = typeIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogSingleAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not resolved against a container
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogSingleAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only to produce layout params; attachment happens
        // via addView below. If attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_log_single_attachment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogSingleAttachmentItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by ID.
        int id;
        // id is set only for the five looked-up children, so a break always reports one of them;
        // with stateProgress absent, id ends as R.id.stateProgress.
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException first, before any missing child can be reported.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.stateFrame;
            FrameLayout stateFrame = ViewBindings.findChildViewById(rootView, id);
            if (stateFrame == null) {
                break missingId;
            }

            id = R.id.stateIcon;
            AlloyImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
            if (stateIcon == null) {
                break missingId;
            }

            id = R.id.stateProgress;
            ProgressBar stateProgress = ViewBindings.findChildViewById(rootView, id);
            if (stateProgress == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.typeIcon;
            AlloyImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            // rootView and containerLayout are the same object cast twice, so the root field and
            // containerLayout end up identical.
            return new ActivityLogSingleAttachmentItemBinding((ConstraintLayout) rootView,
                    containerLayout, stateFrame, stateIcon, stateProgress, titleTextView, typeIcon);
        }
        // Converts the ID into its package:type/entry resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
