/*
 * Wraps the annotation_color_button layout, whose root view is itself a V2AnnotationColorButton,
 * so the binding exposes only that root. There are no child lookups; bind checks for null and
 * casts.
 */
package com.ixlebex.android.annotations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.annotations.R;
import com.ixlebex.android.annotations.views.V2AnnotationColorButton;

/**
 * View binding for the annotation color button layout.
 */
public final class AnnotationColorButtonBinding implements ViewBinding {
  @NonNull
  private final V2AnnotationColorButton rootView;

  private AnnotationColorButtonBinding(@NonNull V2AnnotationColorButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public V2AnnotationColorButton getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationColorButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationColorButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.annotation_color_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationColorButtonBinding bind(@NonNull View rootView) {
    // Stands in for the child lookups other bindings do: a null root fails at once with the
    // message "rootView" instead of passing a null into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a V2AnnotationColorButton.
    return new AnnotationColorButtonBinding((V2AnnotationColorButton) rootView);
  }
}
