/*
 * Binds the asset_detail_fragment layout, whose ConstraintLayout root serves as the recycler
 * container and holds an AcsEpoxyRecyclerView. inflate creates the layout, and bind checks for the
 * recycler, throwing with its resource name when it is absent.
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

public final class AssetDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout assetDetailsRecyclerContainer;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  private AssetDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout assetDetailsRecyclerContainer,
      @NonNull AcsEpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.assetDetailsRecyclerContainer = assetDetailsRecyclerContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.asset_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetDetailFragmentBinding bind(@NonNull View rootView) {
    // The root view doubles as the recycler container.
    ConstraintLayout assetDetailsRecyclerContainer = (ConstraintLayout) rootView;

    // Records the id being looked up so the code after the block can name it in the error.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // findChildViewById searches below rootView and not the root itself, which is why the
      // container is taken from the root directly rather than looked up.
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is passed twice, as the root and as the container field, so both refer to the
      // same view.
      return new AssetDetailFragmentBinding((ConstraintLayout) rootView,
          assetDetailsRecyclerContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
