/*
 * Binds the model_alloy_divider_vertical_light layout, a lone AlloyDivider serving as its own
 * root. Both inflate overloads build it and hand it to bind. bind casts it and stores the one
 * object as both root and divider.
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

public final class ModelAlloyDividerVerticalLightBinding implements ViewBinding {
  @NonNull
  private final AlloyDivider rootView;

  @NonNull
  public final AlloyDivider divider;

  private ModelAlloyDividerVerticalLightBinding(@NonNull AlloyDivider rootView,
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
  public static ModelAlloyDividerVerticalLightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAlloyDividerVerticalLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, shapes layout params only. Adding happens below so that bind
    // receives the divider, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.model_alloy_divider_vertical_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAlloyDividerVerticalLightBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlloyDivider divider = (AlloyDivider) rootView;

    return new ModelAlloyDividerVerticalLightBinding((AlloyDivider) rootView, divider);
  }
}
