/*
 * Binds the asset_reference_picker layout: under a ConstraintLayout root it holds an app bar with
 * a large toolbar, an empty-state view, a progress bar and an AcsEpoxyRecyclerView. inflate
 * creates the layout, optionally attaches it, and passes it to bind. bind finds the four children
 * in a fixed order and stops at the first missing one, throwing a NullPointerException that names
 * it.
 */
package com.ixlebex.assets.databinding;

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
import com.ixlebex.assets.R;

public final class AssetReferencePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithLargeToolbar appBarLayout;

  @NonNull
  public final AlloyEmptyState assetsEmptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  private AssetReferencePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithLargeToolbar appBarLayout, @NonNull AlloyEmptyState assetsEmptyState,
      @NonNull ProgressBar progressBar, @NonNull AcsEpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.assetsEmptyState = assetsEmptyState;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetReferencePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetReferencePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params and addView
    // below does the attaching; it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.asset_reference_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetReferencePickerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // The block ends with a break on a miss or with a return once all four views are found, so
    // code after it runs only on failure.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithLargeToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException even
      // when all children were found.
      return new AssetReferencePickerBinding((ConstraintLayout) rootView, appBarLayout,
          assetsEmptyState, progressBar, recyclerView);
    }
    // Resolves the recorded id to a name such as com.ixlebex.assets:id/progressBar, so the message
    // shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
