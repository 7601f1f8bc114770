/*
 * Binds the meeting log fragment layout to typed fields. inflate loads the layout and hands the
 * resulting view to bind, which finds the app bar, empty-state view and recycler view among the
 * root's children and wraps them together with the root. A binding is built only when all three
 * are found; otherwise bind throws before any instance exists, so every public field of a
 * constructed binding is non-null.
 */
package com.ixlebex.android.meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AppBarWithLargeToolbar;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.meetings.R;

public final class FragmentMeetingLogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarWithLargeToolbar appBarLayout;

  public final AlloyEmptyState emptyStateView;

  public final AcsEpoxyRecyclerView recyclerView;

  private FragmentMeetingLogBinding(ConstraintLayout rootView,
      AppBarWithLargeToolbar appBarLayout, AlloyEmptyState emptyStateView,
      AcsEpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  public static FragmentMeetingLogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMeetingLogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false for attachToRoot: with true, LayoutInflater would return the parent
    // instead of the new root, and bind would search the wrong view. Attaching is done by hand
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_meeting_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMeetingLogBinding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithLargeToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new FragmentMeetingLogBinding((ConstraintLayout) rootView, appBarLayout,
          emptyStateView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
