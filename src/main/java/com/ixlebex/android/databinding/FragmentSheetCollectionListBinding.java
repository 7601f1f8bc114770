/*
 * Binds a list layout under a ConstraintLayout root to five fields: a title text, an empty-state
 * view, a progress bar, a navigation icon image and an AcsEpoxyRecyclerView. The binding only
 * collects references that bind has confirmed exist; it does not switch between the loading, empty
 * and list views. inflate builds the view tree and passes the root to bind, which either returns
 * the binding or throws when a child id is missing.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentSheetCollectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView collectionTitle;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppCompatImageView navigationIcon;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  /**
   * Only bind calls this, and only after all five lookups have succeeded.
   */
  private FragmentSheetCollectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView collectionTitle, @NonNull AlloyEmptyState emptyStateView,
      @NonNull ProgressBar loading, @NonNull AppCompatImageView navigationIcon,
      @NonNull AcsEpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.collectionTitle = collectionTitle;
    this.emptyStateView = emptyStateView;
    this.loading = loading;
    this.navigationIcon = navigationIcon;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without parent layout params, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value, which bind needs. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_sheet_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetCollectionListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Snake-case layout ids such as collection_title and navigation_icon map to camel-case
      // fields, so search the layout for the underscore form when renaming.
      id = R.id.collection_title;
      AlloyTextView collectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitle == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      // The progress bar is required like any other child, so a layout that drops it makes bind
      // throw.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navigation_icon;
      AppCompatImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationIcon == null) {
        break missingId;
      }

      // recyclerView is checked last, so a layout missing both it and the title reports
      // collection_title.
      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentSheetCollectionListBinding((ConstraintLayout) rootView, collectionTitle,
          emptyStateView, loading, navigationIcon, recyclerView);
    }
    // The message joins a fixed prefix with the resource name. For example, an absent progress bar
    // gives text ending in :id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
