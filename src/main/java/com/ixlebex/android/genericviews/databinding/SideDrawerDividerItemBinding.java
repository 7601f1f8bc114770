/*
 * Binds a layout that has no child views referenced by ID, so the binding holds only its root. The
 * inflate overloads create the layout, optionally attach it to parent, and pass it to bind, which
 * accepts any non-null view.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.genericviews.R;

public final class SideDrawerDividerItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SideDrawerDividerItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SideDrawerDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideDrawerDividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since attaching is done by addView below
    // rather than by inflate.
    View root = inflater.inflate(R.layout.side_drawer_divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideDrawerDividerItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check; a null view fails with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SideDrawerDividerItemBinding(rootView);
  }
}
