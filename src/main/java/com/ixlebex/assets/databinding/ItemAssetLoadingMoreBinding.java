/*
 * Binds the item_asset_loading_more layout, which exposes no child views, so the binding holds
 * only its ConstraintLayout root. inflate creates the layout and passes it to bind, which rejects
 * null and casts the root.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.assets.R;

/**
 * A view binding class
 * which can inflate/bind {@code item_asset_loading_more.xml}
 * to a {@link androidx.constraintlayout.widget.ConstraintLayout} instance.
 */
public final class ItemAssetLoadingMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemAssetLoadingMoreBinding(@NonNull ConstraintLayout rootView) {
    // The root is the only state; getRoot is the sole way to reach the view.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetLoadingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetLoadingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is optional below.
    View root = inflater.inflate(R.layout.item_asset_loading_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetLoadingMoreBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAssetLoadingMoreBinding((ConstraintLayout) rootView);
  }
}
