/*
 * Binds the selection_icon layout, whose root is itself an ImageView with no child views to look
 * up. The binding just holds that root, and getRoot returns it.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;

public final class SelectionIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private SelectionIconBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params here; with attachToParent true
    // it must be non-null.
    View root = inflater.inflate(R.layout.selection_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionIconBinding bind(@NonNull View rootView) {
    // No child lookup runs here to dereference rootView, and casting null would succeed, so this
    // explicit check is what stops a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SelectionIconBinding((ImageView) rootView);
  }
}
