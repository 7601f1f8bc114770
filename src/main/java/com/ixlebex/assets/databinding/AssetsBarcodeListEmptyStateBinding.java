/*
 * Wraps the assets_barcode_list_empty_state layout, which exposes only its RelativeLayout root and
 * no child views. inflate creates the layout and bind wraps its root, so no lookup can fail. Only
 * a null root or a root of another type stops the binding.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.assets.R;

public final class AssetsBarcodeListEmptyStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so instances come only from bind.
   */
  private AssetsBarcodeListEmptyStateBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetsBarcodeListEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetsBarcodeListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assets_barcode_list_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetsBarcodeListEmptyStateBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the one guard against a null root; it
    // throws a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RelativeLayout.
    return new AssetsBarcodeListEmptyStateBinding((RelativeLayout) rootView);
  }
}
