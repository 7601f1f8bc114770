/*
 * Wraps the submittal log layout, whose top element is a DrawerLayout holding an empty-state view,
 * a filter frame and a list. inflate builds the tree from R.layout.fragment_submittal_log and
 * passes it to bind. bind looks up three children by id and takes the drawer from the root itself,
 * so it exposes the root twice: once through getRoot and once as logDrawer.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentSubmittalLogBinding implements ViewBinding {
  /**
   * This is the same object as logDrawer; both are set from the root view in bind.
   */
  private final DrawerLayout rootView;

  public final AlloyEmptyState emptyStateView;

  public final FrameLayout filterFrame;

  /**
   * This field needs no lookup because the drawer is the layout's top element.
   */
  public final DrawerLayout logDrawer;

  public final AcsEpoxyRecyclerView recyclerView;

  private FragmentSubmittalLogBinding(DrawerLayout rootView, AlloyEmptyState emptyStateView,
      FrameLayout filterFrame, DrawerLayout logDrawer, AcsEpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.filterFrame = filterFrame;
    this.logDrawer = logDrawer;
    this.recyclerView = recyclerView;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubmittalLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmittalLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the drawer root itself, which bind casts.
    View root = inflater.inflate(R.layout.fragment_submittal_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmittalLogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its id.
    int id;
    missingId: {
      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.filterFrame;
      FrameLayout filterFrame = ViewBindings.findChildViewById(rootView, id);
      if (filterFrame == null) {
        break missingId;
      }

      // This line is a cast, not a lookup, so no id is set and it cannot reach the missing-id
      // exit. Because it comes before the recyclerView lookup, a root that is not a DrawerLayout
      // throws ClassCastException even when recyclerView is also missing.
      DrawerLayout logDrawer = (DrawerLayout) rootView;

      id = R.id.recyclerView;
      // The found view must be an AcsEpoxyRecyclerView, or the assignment throws instead of
      // reporting a missing id.
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as logDrawer. Both arguments end up
      // referring to one view.
      return new FragmentSubmittalLogBinding((DrawerLayout) rootView, emptyStateView, filterFrame,
          logDrawer, recyclerView);
    }
    // At this point id names whichever of emptyStateView, filterFrame or recyclerView failed
    // first, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
