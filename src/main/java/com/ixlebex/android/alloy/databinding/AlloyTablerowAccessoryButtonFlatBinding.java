/*
 * Binds a layout consisting only of a flat image button, exposed both as the root and as
 * accessoryButtonFlat. The inflate overloads inflate it detached, add it to the parent only when
 * attachToParent is true, and pass it to bind, which checks for null and casts it.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyButtonFlatImage;
import com.ixlebex.android.alloy.R;

@SuppressWarnings("ALL")
public final class AlloyTablerowAccessoryButtonFlatBinding implements ViewBinding {
  @NonNull
  private final AlloyButtonFlatImage rootView;

  /**
   * This is identical to rootView, because the button is the whole layout.
   */
  @NonNull
  public final AlloyButtonFlatImage accessoryButtonFlat;

  private AlloyTablerowAccessoryButtonFlatBinding(@NonNull AlloyButtonFlatImage rootView,
      @NonNull AlloyButtonFlatImage accessoryButtonFlat) {
    this.rootView = rootView;
    this.accessoryButtonFlat = accessoryButtonFlat;
  }

  @Override
  @NonNull
  public AlloyButtonFlatImage getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowAccessoryButtonFlatBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This is the parentless form: the button is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyTablerowAccessoryButtonFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the optional addView below controls attachment; a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.alloy_tablerow_accessory_button_flat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyTablerowAccessoryButtonFlatBinding bind(@NonNull View rootView) {
    // This rejects null with a named exception; any non-AlloyButtonFlatImage root fails the cast
    // that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlloyTablerowAccessoryButtonFlatBinding((AlloyButtonFlatImage) rootView,
        (AlloyButtonFlatImage) rootView);
  }
}
