/*
 * Binds the viewer_bounding_box_selection_view layout, whose root view is itself the bounding box
 * view. No child IDs are looked up, so bind checks only that the root is non-null, and both fields
 * refer to that one view.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.lmv.R;

public final class ViewerBoundingBoxSelectionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The root itself, so it is the same instance that getRoot returns.
   */
  @NonNull
  public final View boundingBoxView;

  private ViewerBoundingBoxSelectionViewBinding(@NonNull View rootView,
      @NonNull View boundingBoxView) {
    this.rootView = rootView;
    this.boundingBoxView = boundingBoxView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerBoundingBoxSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerBoundingBoxSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens below, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.viewer_bounding_box_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerBoundingBoxSelectionViewBinding bind(@NonNull View rootView) {
    // The only validation here: without child lookups, a null root is the one case bind rejects,
    // and the root needs no cast because the fields are typed View.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View boundingBoxView = rootView;

    return new ViewerBoundingBoxSelectionViewBinding(rootView, boundingBoxView);
  }
}
