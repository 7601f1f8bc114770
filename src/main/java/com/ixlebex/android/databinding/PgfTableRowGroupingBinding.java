package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

/**
 * This class holds all of the {@link com.ixlebex.android.R.layout#pgf_table_row_grouping pgf_table_row_grouping view} properties and views.
 */
public final class PgfTableRowGroupingBinding implements ViewBinding {

    /**
     * The root is the LinearLayout that bind receives.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * @see com.ixlebex.android.R.id#data_containers data_containers.
     */
    @NonNull
    public final LinearLayout dataContainers;

    /**
     * @see com.ixlebex.android.R.id#primary primary.
     */
    @NonNull
    public final AlloyTextView primary;

    /**
     * @see com.ixlebex.android.R.id#secondary secondary.
     */
    @NonNull
    public final AlloyTextView secondary;

    private PgfTableRowGroupingBinding(@NonNull LinearLayout root,
                               @NonNull LinearLayout dataContainers, @NonNull AlloyTextView primary,
                               @NonNull AlloyTextView secondary
                               ) {
        this.rootView = root;
        this.dataContainers = dataContainers;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PgfTableRowGroupingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view gets no container LayoutParams and is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a binding to a {@link LinearLayout}
     * @param inflater The LayoutInflater used to inflate the binding into a view.
     * @param root An optional layout for LayoutParams.
     * @param attachToRoot True if root is passed in and this method should add the View over the root ViewGroup.
     * @return A binding to the {@link LinearLayout} with a root view inflated from the
     * {@link com.ixlebex.android.R.layout#pgf_table_row_grouping} layout.
     */
    @NonNull
    public static PgfTableRowGroupingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies only LayoutParams. Attaching by hand keeps the returned view as this
        // layout's root.
        View rootView = inflater.inflate(R.layout.pgf_table_row_grouping, root, false);
        if (attachToRoot) {
            // root must be non-null when attachToRoot is true, or this throws a
            // NullPointerException.
            root.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * rootView must be a LinearLayout containing data_containers, primary and secondary, or bind
     * throws.
     */
    @NonNull
    public static PgfTableRowGroupingBinding bind(@NonNull View rootView) {
        // id holds the first required child that could not be found
        int id;
        // The ids are checked in order: data_containers, primary, secondary. id always names the
        // first one that is missing.
        missingId: {
            id = R.id.data_containers;
            // Searches the views below rootView for this id, so the root itself cannot match.
            LinearLayout dataContainers = ViewBindings.findChildViewById(rootView, id);
            if (dataContainers == null) {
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

            // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
            return new PgfTableRowGroupingBinding((LinearLayout) rootView, dataContainers, primary,
                    secondary);
        }
        // Converts the numeric id to its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is named; later ones are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
