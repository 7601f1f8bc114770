/*
 * Binds the asset_detail_parent_container layout, whose root is itself a FragmentContainerView
 * with no child views to look up. bind only checks for null and casts, so the root and the
 * assetDetailParentContainer field refer to the same view.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.assets.R;

public final class AssetDetailParentContainerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView assetDetailParentContainer;

  private AssetDetailParentContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView assetDetailParentContainer) {
    this.rootView = rootView;
    this.assetDetailParentContainer = assetDetailParentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetDetailParentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetDetailParentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent true requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.asset_detail_parent_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetDetailParentContainerBinding bind(@NonNull View rootView) {
    // Explicit check because bind does no child lookup that would touch the root; a null root
    // fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FragmentContainerView throws ClassCastException here.
    FragmentContainerView assetDetailParentContainer = (FragmentContainerView) rootView;

    return new AssetDetailParentContainerBinding((FragmentContainerView) rootView,
        assetDetailParentContainer);
  }
}
