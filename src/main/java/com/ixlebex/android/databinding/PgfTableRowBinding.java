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
 * This class holds all of the {@link com.ixlebex.android.R.layout#pgf_table_row pgf_table_row view} properties and views.
 */
public final class PgfTableRowBinding implements ViewBinding {

    /**
     * The root is the LinearLayout that bind receives.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * @see com.ixlebex.android.R.id#table_row_label table_row_label.
     */
    @NonNull
    public final AlloyTextView tableRowLabel;

    /**
     * @see com.ixlebex.android.R.id#table_row_value table_row_value.
     */
    @NonNull
    public final AlloyTextView tableRowValue;

    private PgfTableRowBinding(@NonNull LinearLayout root,
                               @NonNull AlloyTextView tableRowLabel,
                               @NonNull AlloyTextView tableRowValue
                               ) {
        this.rootView = root;
        this.tableRowLabel = tableRowLabel;
        this.tableRowValue = tableRowValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PgfTableRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row gets no container LayoutParams and is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a binding to a {@link LinearLayout}
     * @param inflater The LayoutInflater used to inflate the binding into a view.
     * @param root An optional layout for LayoutParams.
     * @param attachToRoot True if root is passed in and this method should add the View over the root ViewGroup.
     * @return A binding to the {@link LinearLayout} with a root view inflated from the
     * {@link com.ixlebex.android.R.layout#pgf_table_row} layout.
     */
    @NonNull
    public static PgfTableRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent is passed only to build LayoutParams. Attaching is done by hand so that the
        // returned view is the row itself and not the parent.
        View rootView = inflater.inflate(R.layout.pgf_table_row, root, false);
        if (attachToRoot) {
            // root must be non-null when attachToRoot is true, or this throws a
            // NullPointerException.
            root.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * rootView must be a LinearLayout that holds both required children, or bind throws.
     */
    @NonNull
    public static PgfTableRowBinding bind(@NonNull View rootView) {
        // id holds the first required child that could not be found
        int id;
        // Each lookup stores its id before searching. A break then reports the first id that is
        // missing.
        missingId: {
            id = R.id.table_row_label;
            // Searches the views below rootView for this id.
            AlloyTextView tableRowLabel = ViewBindings.findChildViewById(rootView, id);
            if (tableRowLabel == null) {
                break missingId;
            }

            id = R.id.table_row_value;
            AlloyTextView tableRowValue = ViewBindings.findChildViewById(rootView, id);
            if (tableRowValue == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
            return new PgfTableRowBinding((LinearLayout) rootView, tableRowLabel, tableRowValue
            );
        }
        // Turns the numeric id into its full resource name so the error message can be read.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing label is reported even if the value view is also missing, because the check
        // stops at the first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
