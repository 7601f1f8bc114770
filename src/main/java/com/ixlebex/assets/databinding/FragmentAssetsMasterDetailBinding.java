/*
 * Wraps the fragment_assets_master_detail layout, whose root view is itself a
 * FragmentContainerView. The inflate overloads produce that view and call bind, which does no
 * child lookups: the root fills both the root field and the container field.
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

/**
 * A view binding class
 * which can inflate/bind {@code fragment_assets_master_detail.xml}
 * to a {@link androidx.fragment.app.FragmentContainerView} instance.
 */
public final class FragmentAssetsMasterDetailBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Holds the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final FragmentContainerView container;

  private FragmentAssetsMasterDetailBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetsMasterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetsMasterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attachment is handled on the next lines.
    View root = inflater.inflate(R.layout.fragment_assets_master_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetsMasterDetailBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so without this check null would be stored in both fields
    // instead of failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root twice leaves container and getRoot() pointing at one FragmentContainerView;
    // a root of another type throws ClassCastException.
    FragmentContainerView container = (FragmentContainerView) rootView;
    return new FragmentAssetsMasterDetailBinding((FragmentContainerView) rootView, container);
  }
}
