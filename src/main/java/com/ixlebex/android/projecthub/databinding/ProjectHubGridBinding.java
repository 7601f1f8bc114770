/*
 * Binds the project hub grid layout, whose root is itself a GridLayout. Bind does no child lookup:
 * it casts the root and uses that same object as the child container, so both fields point to one
 * view.
 */
package com.ixlebex.android.projecthub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.projecthub.R;

public final class ProjectHubGridBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final GridLayout epoxyModelGroupChildContainer;

  private ProjectHubGridBinding(@NonNull GridLayout rootView,
      @NonNull GridLayout epoxyModelGroupChildContainer) {
    this.rootView = rootView;
    this.epoxyModelGroupChildContainer = epoxyModelGroupChildContainer;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectHubGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectHubGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.project_hub_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Unlike the other bindings, bind here cannot fail for a missing child, only for a null root
    // or a root that is not a GridLayout.
    return bind(root);
  }

  @NonNull
  public static ProjectHubGridBinding bind(@NonNull View rootView) {
    // The root is the only input, so a null is rejected up front with the parameter name as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so getRoot() and epoxyModelGroupChildContainer return
    // the same GridLayout; the cast throws ClassCastException for any other view type.
    GridLayout epoxyModelGroupChildContainer = (GridLayout) rootView;

    return new ProjectHubGridBinding((GridLayout) rootView, epoxyModelGroupChildContainer);
  }
}
