/*
 * Binds the model_alloy_divider_horizontal_light layout, a single AlloyDivider that is its own
 * root. The inflate overloads create it and pass it to bind. bind casts the root and exposes the
 * same object through getRoot and the divider field.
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

public final class ModelAlloyDividerHorizontalLightBinding implements ViewBinding {
  @NonNull
  private final AlloyDivider rootView;

  @NonNull
  public final AlloyDivider divider;

  private ModelAlloyDividerHorizontalLightBinding(@NonNull AlloyDivider rootView,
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
  public static ModelAlloyDividerHorizontalLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAlloyDividerHorizontalLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching happens below so that bind gets
    // the divider itself, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.model_alloy_divider_horizontal_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAlloyDividerHorizontalLightBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would end up stored in the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AlloyDivider throws ClassCastException.
    AlloyDivider divider = (AlloyDivider) rootView;

    return new ModelAlloyDividerHorizontalLightBinding((AlloyDivider) rootView, divider);
  }
}
