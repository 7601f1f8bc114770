/*
 * Wraps a layout whose only view is an AlloyToggleSwitch, exposed as the root and again as
 * toggleSwitch. Both inflate overloads inflate the layout and pass its root to bind, which casts
 * it and wraps that one object.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyToggleSwitch;
import com.ixlebex.android.genericviews.R;

public final class ViewFilterComponentToggleBinding implements ViewBinding {
  @NonNull
  private final AlloyToggleSwitch rootView;

  @NonNull
  public final AlloyToggleSwitch toggleSwitch;

  private ViewFilterComponentToggleBinding(@NonNull AlloyToggleSwitch rootView,
      @NonNull AlloyToggleSwitch toggleSwitch) {
    this.rootView = rootView;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public AlloyToggleSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterComponentToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterComponentToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the switch itself is returned instead of parent, while parent still
    // supplies layout params. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_filter_component_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterComponentToggleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AlloyToggleSwitch throws ClassCastException at this cast.
    AlloyToggleSwitch toggleSwitch = (AlloyToggleSwitch) rootView;

    return new ViewFilterComponentToggleBinding((AlloyToggleSwitch) rootView, toggleSwitch);
  }
}
