/*
 * Binds the activity_log_multiple_users_item layout: a ConstraintLayout root with a spacer view,
 * title and content text views, an expand control and an AcsEpoxyRecyclerView for users. The
 * inflate overloads build the layout and pass its root to bind. bind resolves all five IDs in a
 * fixed order and returns the holder only when each one is found; the first missing one is named
 * in a thrown exception.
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
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

/**
 * Activity Item - Multiple users. Used with activity_log_multiple_users_item.xml
 */
public final class ActivityLogMultipleUsersItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so whatever class the buttonMargin element uses in the layout
     * satisfies the binding.
     */
    @NonNull
    public final View buttonMargin;

    @NonNull
    public final AlloyTextView contentTextView;

    @NonNull
    public final AlloyTextView expandButton;

    @NonNull
    public final AlloyTextView titleTextView;

    @NonNull
    public final AcsEpoxyRecyclerView usersRecyclerView;

    /**
     * Invoked only by bind, once every lookup has returned a view.
     */
    private ActivityLogMultipleUsersItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull View buttonMargin, @NonNull AlloyTextView contentTextView,
            @NonNull AlloyTextView expandButton, @NonNull AlloyTextView titleTextView,
            @NonNull AcsEpoxyRecyclerView usersRecyclerView) {
        this.rootView = rootView;
        this.buttonMargin = buttonMargin;
        this.contentTextView = contentTextView;
        this.expandButton = expandButton;
        this.titleTextView = titleTextView;
        this.usersRecyclerView = usersRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogMultipleUsersItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflation without a parent leaves the root's layout_ attributes unapplied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogMultipleUsersItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the layout's root, not parent, is returned and bound.
        View root = inflater.inflate(R.layout.activity_log_multiple_users_item, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogMultipleUsersItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // On any failed lookup, control jumps past the return with id set to that view's ID.
        // buttonMargin is checked first, so it is the one reported if it and later views are all
        // absent.
        missingId: {
            id = R.id.buttonMargin;
            View buttonMargin = ViewBindings.findChildViewById(rootView, id);
            if (buttonMargin == null) {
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

            id = R.id.usersRecyclerView;
            // The generic lookup is cast to AcsEpoxyRecyclerView on assignment, so an element of
            // another class here fails with ClassCastException, not the missing-view message.
            AcsEpoxyRecyclerView usersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (usersRecyclerView == null) {
                break missingId;
            }

            // Requires rootView to be a ConstraintLayout; any other root type fails the cast.
            return new ActivityLogMultipleUsersItemBinding((ConstraintLayout) rootView, buttonMargin,
                    contentTextView, expandButton, titleTextView, usersRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
