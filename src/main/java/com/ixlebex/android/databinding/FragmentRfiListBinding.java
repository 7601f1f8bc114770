/*
 * Inflates the fragment_rfi_list layout and keeps typed references to its recycler view and to an
 * empty-state group made of a container, an image, a second LinearLayout and a title. Both inflate
 * overloads end in bind, which finds each child by ID in declaration order. When all five exist it
 * calls the private constructor; otherwise it throws a NullPointerException naming the first
 * missing ID. Nothing here sets visibility or content, so switching between the list and the empty
 * views is up to the caller.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FragmentRfiListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout empty;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AlloyImageView rfiLogEmptyViewNewImage;

    @NonNull
    public final LinearLayout rfiLogEmptyViewNewRfi;

    @NonNull
    public final AlloyTextView rfiLogEmptyViewTitle;

    /**
     * Private, so every instance comes from bind after all five lookups returned non-null views.
     */
    private FragmentRfiListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout empty,
            @NonNull RecyclerView recyclerView, @NonNull AlloyImageView rfiLogEmptyViewNewImage,
            @NonNull LinearLayout rfiLogEmptyViewNewRfi,
            @NonNull AlloyTextView rfiLogEmptyViewTitle) {
        this.rootView = rootView;
        this.empty = empty;
        this.recyclerView = recyclerView;
        this.rfiLogEmptyViewNewImage = rfiLogEmptyViewNewImage;
        this.rfiLogEmptyViewNewRfi = rfiLogEmptyViewNewRfi;
        this.rfiLogEmptyViewTitle = rfiLogEmptyViewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRfiListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, giving a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRfiListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root. A true
        // attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.fragment_rfi_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRfiListBinding bind(@NonNull View rootView) {
        int id;
        // Constants like R.id.recycler_view and R.id.rfi_log_empty_view_title use the layout's
        // snake_case IDs, while the local names are camelCase. id is set before each lookup, so a
        // break leaves it on the missing one.
        missingId: {
            id = R.id.empty;
            LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rfi_log_empty_view_new_image;
            AlloyImageView rfiLogEmptyViewNewImage = ViewBindings.findChildViewById(rootView, id);
            if (rfiLogEmptyViewNewImage == null) {
                break missingId;
            }

            id = R.id.rfi_log_empty_view_new_rfi;
            LinearLayout rfiLogEmptyViewNewRfi = ViewBindings.findChildViewById(rootView, id);
            if (rfiLogEmptyViewNewRfi == null) {
                break missingId;
            }

            id = R.id.rfi_log_empty_view_title;
            AlloyTextView rfiLogEmptyViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (rfiLogEmptyViewTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new FragmentRfiListBinding((LinearLayout) rootView, empty, recyclerView,
                    rfiLogEmptyViewNewImage, rfiLogEmptyViewNewRfi, rfiLogEmptyViewTitle);
        }
        // For example, a layout without the title view passes four lookups and reports a name
        // ending in id/rfi_log_empty_view_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
