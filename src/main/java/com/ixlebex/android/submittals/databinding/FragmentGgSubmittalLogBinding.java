/*
 * Binds the fragment_gg_submittal_log layout to typed fields: the root plus four required children
 * for the app bar, empty state, list and loading indicator. Callers either inflate the layout
 * through an inflate overload or pass an already inflated root to bind. Both inflate paths end in
 * bind, which looks up each child by id in a fixed order and throws, naming the first id it cannot
 * find. A returned instance therefore has every looked-up field non-null, and its root is the same
 * object that was passed to bind.
 */
package com.ixlebex.android.submittals.databinding;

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
import com.ixlebex.alloy.widget.AppBarWithLargeToolbar;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.submittals.R;

public final class FragmentGgSubmittalLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithLargeToolbar appBarLayout;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  @NonNull
  public final ProgressBar submittalsLoading;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FragmentGgSubmittalLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithLargeToolbar appBarLayout, @NonNull AlloyEmptyState emptyStateView,
      @NonNull AcsEpoxyRecyclerView recyclerView, @NonNull ProgressBar submittalsLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.submittalsLoading = submittalsLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGgSubmittalLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGgSubmittalLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params. It also
    // keeps the returned view as the layout root; with true, LayoutInflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_gg_submittal_log, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true. The one-argument
      // overload passes null with false and so never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGgSubmittalLogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. When a lookup breaks out of the labeled block, this value
    // still names the view that was not found.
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

      id = R.id.submittalsLoading;
      ProgressBar submittalsLoading = ViewBindings.findChildViewById(rootView, id);
      if (submittalsLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view exception, if the root is some
      // other view type.
      return new FragmentGgSubmittalLogBinding((ConstraintLayout) rootView, appBarLayout,
          emptyStateView, recyclerView, submittalsLoading);
    }
    // Converts the numeric id to its resource name for the message. For example, if the recycler
    // view is absent, the message ends with the qualified name of recyclerView. Lookup stops at
    // the first gap, so only one missing id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
