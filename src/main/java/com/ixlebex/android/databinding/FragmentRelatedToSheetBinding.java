/*
 * Inflates the fragment_related_to_sheet layout and keeps typed references to its back button,
 * divider, recycler view, header text and progress bar. Both inflate overloads end in bind, which
 * looks up each child by ID in declaration order. It then either hands them to the private
 * constructor or throws a NullPointerException naming the first ID it could not find. The divider
 * is held as a BlackDividerBinding built from the found view, so the layout under that ID is bound
 * as well.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;

public final class FragmentRelatedToSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton back;

    /**
     * A binding built from the view found under R.id.divider, not the View itself.
     */
    @NonNull
    public final BlackDividerBinding divider;

    @NonNull
    public final RecyclerView fieldReportInstancesRecyclerView;

    @NonNull
    public final AlloyTextView header;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentRelatedToSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton back, @NonNull BlackDividerBinding divider,
            @NonNull RecyclerView fieldReportInstancesRecyclerView,
            @NonNull AlloyTextView header, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.back = back;
        this.divider = divider;
        this.fieldReportInstancesRecyclerView = fieldReportInstancesRecyclerView;
        this.header = header;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRelatedToSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout params declared on the root tag are not resolved against
        // any container, and the view starts detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRelatedToSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root rather than the
        // parent. Attaching is done by hand, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_related_to_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRelatedToSheetBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a check breaks out of this block it still
        // holds the ID that was not found.
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested binding is built from a view known to
            // exist.
            BlackDividerBinding binding_divider = BlackDividerBinding.bind(divider);

            id = R.id.fieldReportInstancesRecyclerView;
            RecyclerView fieldReportInstancesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (fieldReportInstancesRecyclerView == null) {
                break missingId;
            }

            id = R.id.header;
            AlloyTextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind gets a root that is not a
            // ConstraintLayout.
            return new FragmentRelatedToSheetBinding((ConstraintLayout) rootView, back,
                    binding_divider, fieldReportInstancesRecyclerView, header, progressBar);
        }
        // Reached only by a break. For example, with no progress bar the four earlier lookups
        // pass, and getResourceName turns R.id.progressBar into a name ending in id/progressBar
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
