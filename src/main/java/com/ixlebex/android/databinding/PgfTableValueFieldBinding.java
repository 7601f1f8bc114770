/*
 * Gives typed access to the views of the pgf_table_value_field layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind looks up each required child by id in a
 * fixed order and throws on the first one missing, so a returned binding never holds a null view.
 * The root is exposed twice, through getRoot() and through the rootLayout field, and both refer to
 * the same object.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonOutline;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class PgfTableValueFieldBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AlloyButtonOutline addMoreButton;

    public final AlloyTextView aggregationText;

    public final AlloyTextView aggregationTotal;

    public final LinearLayout rootLayout;

    public final LinearLayout rowContainer;

    private PgfTableValueFieldBinding(LinearLayout rootView, AlloyButtonOutline addMoreButton,
            AlloyTextView aggregationText, AlloyTextView aggregationTotal,
            LinearLayout rootLayout, LinearLayout rowContainer) {
        this.rootView = rootView;
        this.addMoreButton = addMoreButton;
        this.aggregationText = aggregationText;
        this.aggregationTotal = aggregationTotal;
        this.rootLayout = rootLayout;
        this.rowContainer = rowContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PgfTableValueFieldBinding inflate(LayoutInflater inflater) {
        // A null parent with no attachment yields a free-standing view tree that the caller must
        // add somewhere itself.
        return inflate(inflater, null, false);
    }

    public static PgfTableValueFieldBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here, even when attachToParent is true; attaching is done only
        // by addView below. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.pgf_table_value_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PgfTableValueFieldBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.add_more_button;
            AlloyButtonOutline addMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (addMoreButton == null) {
                break missingId;
            }

            id = R.id.aggregation_text;
            AlloyTextView aggregationText = ViewBindings.findChildViewById(rootView, id);
            if (aggregationText == null) {
                break missingId;
            }

            id = R.id.aggregation_total;
            AlloyTextView aggregationTotal = ViewBindings.findChildViewById(rootView, id);
            if (aggregationTotal == null) {
                break missingId;
            }

            // The root doubles as rootLayout without any lookup; the cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.row_container;
            LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
            if (rowContainer == null) {
                break missingId;
            }

            return new PgfTableValueFieldBinding((LinearLayout) rootView, addMoreButton,
                    aggregationText, aggregationTotal, rootLayout, rowContainer);
        }
        // Reached only through a break, so id still holds the first missing view. For example, if
        // add_more_button is found but aggregation_text is not, the message names
        // aggregation_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
