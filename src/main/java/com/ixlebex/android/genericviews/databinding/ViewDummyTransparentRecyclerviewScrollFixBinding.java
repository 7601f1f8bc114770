/*
 * Binds a layout whose root is a plain view with no named children, so the binding holds nothing
 * but that root. Both inflate overloads inflate the layout and pass its root to bind, which
 * accepts any view without casts or lookups.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.genericviews.R;

public final class ViewDummyTransparentRecyclerviewScrollFixBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewDummyTransparentRecyclerviewScrollFixBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDummyTransparentRecyclerviewScrollFixBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDummyTransparentRecyclerviewScrollFixBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's own root comes back instead of parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dummy_transparent_recyclerview_scroll_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDummyTransparentRecyclerviewScrollFixBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root becomes an exception
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDummyTransparentRecyclerviewScrollFixBinding(rootView);
  }
}
