/*
 * Wraps a layout whose root is itself an AnnotationDetailBottomSheetView, with no child views
 * bound. bind only checks and casts the given view, and both inflate overloads end in that call.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.annotationdetail.AnnotationDetailBottomSheetView;

public final class AnnotationDetailBottomSheetBinding implements ViewBinding {
  @NonNull
  private final AnnotationDetailBottomSheetView rootView;

  private AnnotationDetailBottomSheetBinding(@NonNull AnnotationDetailBottomSheetView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AnnotationDetailBottomSheetView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params unless attachToParent asks for it to be
    // added.
    View root = inflater.inflate(R.layout.annotation_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationDetailBottomSheetBinding bind(@NonNull View rootView) {
    // The explicit check matters because casting null succeeds and would produce a binding with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AnnotationDetailBottomSheetView.
    return new AnnotationDetailBottomSheetBinding((AnnotationDetailBottomSheetView) rootView);
  }
}
