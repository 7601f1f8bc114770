/*
 * Binds a layout whose root view is the large toolbar itself, so the binding's root and its
 * toolbar field are the same view and no child lookups are needed.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyToolbarLarge;
import com.ixlebex.android.alloy.R;

public final class AlloyAppBarLargeBinding implements ViewBinding {
  @NonNull
  private final AlloyToolbarLarge rootView;

  @NonNull
  public final AlloyToolbarLarge toolbarLarge;

  private AlloyAppBarLargeBinding(@NonNull AlloyToolbarLarge rootView,
      @NonNull AlloyToolbarLarge toolbarLarge) {
    this.rootView = rootView;
    this.toolbarLarge = toolbarLarge;
  }

  @Override
  @NonNull
  public AlloyToolbarLarge getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyAppBarLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyAppBarLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and not attached here; attaching happens on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.alloy_app_bar_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyAppBarLargeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with a ClassCastException if the root is not a large toolbar.
    AlloyToolbarLarge toolbarLarge = (AlloyToolbarLarge) rootView;

    return new AlloyAppBarLargeBinding((AlloyToolbarLarge) rootView, toolbarLarge);
  }
}
