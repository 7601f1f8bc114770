/*
 * Binds a layout whose root is an AlloyImageView with no separately named field, so getRoot is the
 * only way to reach it. The inflate overloads inflate the layout and hand the root to bind, which
 * casts it and wraps it.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.genericviews.R;

public final class ViewFilterComponentSingleSelectionBinding implements ViewBinding {
  @NonNull
  private final AlloyImageView rootView;

  private ViewFilterComponentSingleSelectionBinding(@NonNull AlloyImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AlloyImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterComponentSingleSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterComponentSingleSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false returns the image view itself; when attachToParent is true, parent must
    // not be null for addView.
    View root = inflater.inflate(R.layout.view_filter_component_single_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterComponentSingleSelectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an AlloyImageView.
    return new ViewFilterComponentSingleSelectionBinding((AlloyImageView) rootView);
  }
}
