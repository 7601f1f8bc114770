/*
 * Binds a layout whose single view is a toggle switch, held as both the root and accessorySwitch.
 * The inflate overloads inflate it unattached, add it to the parent if asked, and bind null-checks
 * and casts it.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyToggleSwitch;
import com.ixlebex.android.alloy.R;

@SuppressWarnings("ALL")
public final class AlloyTablerowAccessorySwitchBinding implements ViewBinding {
  @NonNull
  private final AlloyToggleSwitch rootView;

  /**
   * This is the same switch as rootView; the layout has no separate child.
   */
  @NonNull
  public final AlloyToggleSwitch accessorySwitch;

  private AlloyTablerowAccessorySwitchBinding(@NonNull AlloyToggleSwitch rootView,
      @NonNull AlloyToggleSwitch accessorySwitch) {
    this.rootView = rootView;
    this.accessorySwitch = accessorySwitch;
  }

  @Override
  @NonNull
  public AlloyToggleSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowAccessorySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the switch is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyTablerowAccessorySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.alloy_tablerow_accessory_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyTablerowAccessorySwitchBinding bind(@NonNull View rootView) {
    // Null is reported by name before casting; a root of another type throws ClassCastException at
    // the cast to AlloyToggleSwitch.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlloyTablerowAccessorySwitchBinding((AlloyToggleSwitch) rootView,
        (AlloyToggleSwitch) rootView);
  }
}
