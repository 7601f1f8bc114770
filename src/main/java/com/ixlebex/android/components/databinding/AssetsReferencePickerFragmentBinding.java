/*
 * Wraps an inflated picker layout whose root is a CoordinatorLayout and exposes its empty-state
 * view, progress bar and Epoxy recycler view as typed fields. Callers can use an inflate overload,
 * which always ends in bind, or they can pass an existing root view straight to bind. bind looks
 * up each required child by ID and throws if any is absent, so a returned binding always holds
 * non-null references to all three views.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.components.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class AssetsReferencePickerFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AlloyEmptyState assetsEmptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  private AssetsReferencePickerFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AlloyEmptyState assetsEmptyState, @NonNull ProgressBar progressBar,
      @NonNull AcsEpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.assetsEmptyState = assetsEmptyState;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetsReferencePickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetsReferencePickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent only supplies layout params; attaching
    // happens by hand below, and attachToParent may only be true when parent is non-null because
    // addView dereferences it.
    View root = inflater.inflate(R.layout.assets_reference_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetsReferencePickerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a lookup returns null and breaks
    // out of the labelled block, id names the view that was missing.
    missingId: {
      id = R.id.assetsEmptyState;
      AlloyEmptyState assetsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (assetsEmptyState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AssetsReferencePickerFragmentBinding((CoordinatorLayout) rootView,
          assetsEmptyState, progressBar, recyclerView);
    }
    // Resolves the numeric ID to its resource name, so the message names the first absent view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
