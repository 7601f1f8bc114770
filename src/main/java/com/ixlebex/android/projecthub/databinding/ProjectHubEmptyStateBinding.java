/*
 * Binds the project hub empty state layout, a ConstraintLayout root wrapping one AlloyEmptyState.
 * The inflate overloads inflate the layout and delegate to bind, which checks that the empty state
 * view exists before storing it with the root. That leaves a holder in which no field is null.
 */
package com.ixlebex.android.projecthub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.projecthub.R;

public final class ProjectHubEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  private ProjectHubEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyEmptyState emptyStateView) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectHubEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectHubEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand below keeps the parent's layout parameters
    // without an inflater-side attach; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.project_hub_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectHubEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyStateView;
      // If the layout has no view with this ID the result is null, and control falls to the throw
      // below instead of building a holder.
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      return new ProjectHubEmptyStateBinding((ConstraintLayout) rootView, emptyStateView);
    }
    // The message gives the resource name of R.id.emptyStateView, the only ID this bind ever
    // checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
