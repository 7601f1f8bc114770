/*
 * Wraps a layout whose root is a FilterItemRow and binds no children. The inflate overloads
 * inflate the row, attach it if asked and pass it to bind, which only checks for null and casts.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.views.FilterItemRow;

public final class AnnotationLayerFilterRowBinding implements ViewBinding {
  @NonNull
  private final FilterItemRow rootView;

  private AnnotationLayerFilterRowBinding(@NonNull FilterItemRow rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FilterItemRow getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationLayerFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationLayerFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated row itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.annotation_layer_filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationLayerFilterRowBinding bind(@NonNull View rootView) {
    // The check is needed because a null view would pass the cast and leave the binding with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AnnotationLayerFilterRowBinding((FilterItemRow) rootView);
  }
}
