/*
 * Binds the avatar group layout, which inflates into a required parent and exposes no child views,
 * only the parent as its root.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.alloy.R;

public final class AlloyAvatarGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AlloyAvatarGroupBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyAvatarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.alloy_avatar_group, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyAvatarGroupBinding bind(@NonNull View rootView) {
    // Checked here because no child lookup touches the root in this binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlloyAvatarGroupBinding((View) rootView);
  }
}
