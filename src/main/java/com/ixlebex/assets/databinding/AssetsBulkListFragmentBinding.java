/*
 * Wraps the assets_bulk_list_fragment layout, a ConstraintLayout root holding one
 * AcsEpoxyRecyclerView with id assetsBulkList. The inflate overloads create the layout and pass
 * its root to bind. bind looks up the list, then casts the root and builds the binding. If the
 * list is absent, it throws a NullPointerException carrying the id's resource name.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.assets.R;

public final class AssetsBulkListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by findChildViewById, so it must be a descendant of the root, not the root itself.
   */
  @NonNull
  public final AcsEpoxyRecyclerView assetsBulkList;

  private AssetsBulkListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AcsEpoxyRecyclerView assetsBulkList) {
    this.rootView = rootView;
    this.assetsBulkList = assetsBulkList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetsBulkListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetsBulkListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout parameters during inflation; attaching happens
    // through addView below.
    View root = inflater.inflate(R.layout.assets_bulk_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetsBulkListFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Only assetsBulkList is looked up, so any jump to the throw reports that id.
    missingId: {
      id = R.id.assetsBulkList;
      AcsEpoxyRecyclerView assetsBulkList = ViewBindings.findChildViewById(rootView, id);
      if (assetsBulkList == null) {
        break missingId;
      }

      return new AssetsBulkListFragmentBinding((ConstraintLayout) rootView, assetsBulkList);
    }
    // The message carries the resource name rather than the raw integer id, for example one ending
    // in id/assetsBulkList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
