/*
 * Holds typed references to the views of the acs_user_row layout: a LinearLayout root with an
 * avatar, a divider, two text views and a badge. Both inflate overloads end in bind, and bind can
 * also be called on a row inflated elsewhere. bind looks up every child by ID and builds the
 * holder only when all five are found; otherwise it throws. The references are final, so a binding
 * stays tied to the views it was built from.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView;
import com.ixlebex.android.components.R;

/**
 * User row view. Used with acs_user_row.xml
 */
public final class AcsUserRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AlloySingleAvatarView avatar;

    @NonNull
    public final AlloyDivider divider;

    @NonNull
    public final AlloyTextView primary;

    @NonNull
    public final AlloyTextView secondary;

    @NonNull
    public final AlloyBadge youBadge;

    /**
     * Private, so instances come only from bind, and only after every lookup has succeeded.
     */
    private AcsUserRowBinding(@NonNull LinearLayout rootView, @NonNull AlloySingleAvatarView avatar,
            @NonNull AlloyDivider divider, @NonNull AlloyTextView primary,
            @NonNull AlloyTextView secondary, @NonNull AlloyBadge youBadge) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.divider = divider;
        this.primary = primary;
        this.secondary = secondary;
        this.youBadge = youBadge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcsUserRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater ignores the root's layout_ attributes; use the other
        // overload when the row goes into a ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcsUserRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from it and
        // still return the row's own root. With true it would return parent, and bind would then
        // search the wrong view.
        View root = inflater.inflate(R.layout.acs_user_row, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcsUserRowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out with id still set to the missing view's ID, so the one throw
        // below serves all five checks. When several views are absent, the message names the first
        // one in this order.
        missingId: {
            id = R.id.avatar;
            AlloySingleAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.divider;
            AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.primary;
            AlloyTextView primary = ViewBindings.findChildViewById(rootView, id);
            if (primary == null) {
                break missingId;
            }

            id = R.id.secondary;
            AlloyTextView secondary = ViewBindings.findChildViewById(rootView, id);
            if (secondary == null) {
                break missingId;
            }

            id = R.id.youBadge;
            AlloyBadge youBadge = ViewBindings.findChildViewById(rootView, id);
            if (youBadge == null) {
                break missingId;
            }

            return new AcsUserRowBinding((LinearLayout) rootView, avatar, divider, primary,
                    secondary, youBadge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
