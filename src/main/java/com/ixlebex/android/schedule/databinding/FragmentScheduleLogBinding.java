/*
 * Holds typed references to the schedule log screen's views under a ConstraintLayout root: an
 * empty-state view, a progress bar and an AcsEpoxyRecyclerView. Both inflate overloads end in
 * bind, which can also be called on a root that is already inflated. bind looks up each child by
 * id and throws on the first one it cannot find, so a returned instance has all three fields set.
 */
package com.ixlebex.android.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.schedule.R;

public final class FragmentScheduleLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentScheduleLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyEmptyState emptyStateView, @NonNull ProgressBar loading,
      @NonNull AcsEpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.loading = loading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, but it returns
    // the inflated view itself rather than parent. The attach is then done by hand. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_schedule_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleLogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentScheduleLogBinding((ConstraintLayout) rootView, emptyStateView, loading,
          recyclerView);
    }
    // Reached only by a break. If loading is absent, for example, id still holds R.id.loading and
    // the message ends with its name, in the form package:id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
