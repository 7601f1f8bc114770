/*
 * Binds the model_alloy_divider_horizontal_dark layout, whose root view is itself an AlloyDivider
 * with no children to look up. The inflate overloads build the view and pass it to bind. bind
 * casts the root and exposes it through both getRoot and the divider field.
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

public final class ModelAlloyDividerHorizontalDarkBinding implements ViewBinding {
  @NonNull
  private final AlloyDivider rootView;

  @NonNull
  public final AlloyDivider divider;

  private ModelAlloyDividerHorizontalDarkBinding(@NonNull AlloyDivider rootView,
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
  public static ModelAlloyDividerHorizontalDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAlloyDividerHorizontalDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind receives the divider rather than the parent. A
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.model_alloy_divider_horizontal_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAlloyDividerHorizontalDarkBinding bind(@NonNull View rootView) {
    // A null root would pass the cast unchanged, so it is rejected here with a message naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlloyDivider divider = (AlloyDivider) rootView;

    return new ModelAlloyDividerHorizontalDarkBinding((AlloyDivider) rootView, divider);
  }
}
