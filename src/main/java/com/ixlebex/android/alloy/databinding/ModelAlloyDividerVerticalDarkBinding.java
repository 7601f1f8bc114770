/*
 * Binds the model_alloy_divider_vertical_dark layout, whose only view is an AlloyDivider root.
 * inflate builds it and passes it to bind. bind casts the root once and returns a binding in which
 * getRoot and divider are the same object.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.android.alloy.R;

public final class ModelAlloyDividerVerticalDarkBinding implements ViewBinding {
  @NonNull
  private final AlloyDivider rootView;

  @NonNull
  public final AlloyDivider divider;

  private ModelAlloyDividerVerticalDarkBinding(@NonNull AlloyDivider rootView,
      @NonNull AlloyDivider divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public AlloyDivider getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAlloyDividerVerticalDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAlloyDividerVerticalDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that bind receives the divider, not the parent. A true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.model_alloy_divider_vertical_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAlloyDividerVerticalDarkBinding bind(@NonNull View rootView) {
    // A null root would pass the cast as null, so it is rejected here with a message naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlloyDivider divider = (AlloyDivider) rootView;

    return new ModelAlloyDividerVerticalDarkBinding((AlloyDivider) rootView, divider);
  }
}
