/*
 * Inflates the fragment_rfi_v2_log layout, whose root is a DrawerLayout, and exposes an
 * empty-state widget, a FrameLayout, the drawer and a RecyclerView. Both inflate overloads feed
 * bind, which looks up three children by ID and takes the drawer from the root instead of
 * searching for it. It then calls the private constructor or throws naming the first missing ID.
 * As a result, the rootView and rfiLogDrawer fields refer to the same DrawerLayout object.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.R;

public final class FragmentRfiV2LogBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final AlloyEmptyState emptyStateView;

    @NonNull
    public final FrameLayout rfiFilterFrame;

    @NonNull
    public final DrawerLayout rfiLogDrawer;

    @NonNull
    public final RecyclerView rfiLogRecyclerView;

    private FragmentRfiV2LogBinding(@NonNull DrawerLayout rootView,
            @NonNull AlloyEmptyState emptyStateView, @NonNull FrameLayout rfiFilterFrame,
            @NonNull DrawerLayout rfiLogDrawer, @NonNull RecyclerView rfiLogRecyclerView) {
        this.rootView = rootView;
        this.emptyStateView = emptyStateView;
        this.rfiFilterFrame = rfiFilterFrame;
        this.rfiLogDrawer = rfiLogDrawer;
        this.rfiLogRecyclerView = rfiLogRecyclerView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRfiV2LogBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching: the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRfiV2LogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the DrawerLayout itself is returned. Attaching is done next
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_rfi_v2_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRfiV2LogBinding bind(@NonNull View rootView) {
        int id;
        // Only the three ID lookups can break out of this block, and id is set right before each
        // one so the failure message names the missing view.
        missingId: {
            id = R.id.emptyStateView;
            AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            id = R.id.rfiFilterFrame;
            FrameLayout rfiFilterFrame = ViewBindings.findChildViewById(rootView, id);
            if (rfiFilterFrame == null) {
                break missingId;
            }

            // The drawer is the root view itself.
            DrawerLayout rfiLogDrawer = (DrawerLayout) rootView;

            // The drawer step above left id at R.id.rfiFilterFrame, whose lookup already passed,
            // so it is overwritten here before it could be reported.
            id = R.id.rfiLogRecyclerView;
            RecyclerView rfiLogRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rfiLogRecyclerView == null) {
                break missingId;
            }

            // Both the root and drawer arguments come from casting rootView; a root of another
            // type already threw ClassCastException at the drawer cast above.
            return new FragmentRfiV2LogBinding((DrawerLayout) rootView, emptyStateView, rfiFilterFrame,
                    rfiLogDrawer, rfiLogRecyclerView);
        }
        // For example, a layout lacking the recycler view passes two lookups and reports a name
        // ending in id/rfiLogRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
