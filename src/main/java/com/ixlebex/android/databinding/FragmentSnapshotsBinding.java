/*
 * Wraps the snapshots list layout in an object that holds an empty-state view and a RecyclerView
 * under a ConstraintLayout root. inflate builds the tree from R.layout.fragment_snapshots and
 * binds it. bind looks up both children by id and throws, naming the first absent id, if either is
 * missing.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.R;

public final class FragmentSnapshotsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AlloyEmptyState emptyStateView;

  public final RecyclerView recyclerView;

  private FragmentSnapshotsBinding(ConstraintLayout rootView, AlloyEmptyState emptyStateView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnapshotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnapshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root itself. When attachToParent is set,
    // that root is added manually and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_snapshots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnapshotsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its id.
    int id;
    // If emptyStateView is found but recyclerView is not, id still holds R.id.recyclerView at the
    // break, and that is the name reported.
    missingId: {
      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both children are non-null here. The root cast throws ClassCastException unless the top
      // element is a ConstraintLayout.
      return new FragmentSnapshotsBinding((ConstraintLayout) rootView, emptyStateView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
