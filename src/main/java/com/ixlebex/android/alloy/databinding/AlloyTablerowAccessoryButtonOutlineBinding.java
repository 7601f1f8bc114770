/*
 * Binds a layout made of one outline image button, which is both the binding's root and its
 * accessoryButtonOutline field. Both inflate overloads inflate it without attaching it, optionally
 * add it to the parent, and let bind null-check and cast it.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyButtonOutlineImage;
import com.ixlebex.android.alloy.R;

@SuppressWarnings("ALL")
public final class AlloyTablerowAccessoryButtonOutlineBinding implements ViewBinding {
  @NonNull
  private final AlloyButtonOutlineImage rootView;

  /**
   * This points at the same button as rootView; the layout has no separate child to look up.
   */
  @NonNull
  public final AlloyButtonOutlineImage accessoryButtonOutline;

  private AlloyTablerowAccessoryButtonOutlineBinding(@NonNull AlloyButtonOutlineImage rootView,
      @NonNull AlloyButtonOutlineImage accessoryButtonOutline) {
    this.rootView = rootView;
    this.accessoryButtonOutline = accessoryButtonOutline;
  }

  @Override
  @NonNull
  public AlloyButtonOutlineImage getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowAccessoryButtonOutlineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the button stays detached and its layout attributes are
    // not applied as params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyTablerowAccessoryButtonOutlineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument to inflate is always false; attaching, when asked, happens through addView
    // and so requires parent.
    View root = inflater.inflate(R.layout.alloy_tablerow_accessory_button_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyTablerowAccessoryButtonOutlineBinding bind(@NonNull View rootView) {
    // The null check comes before the casts; a root of another type fails at the cast to
    // AlloyButtonOutlineImage.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlloyTablerowAccessoryButtonOutlineBinding((AlloyButtonOutlineImage) rootView,
        (AlloyButtonOutlineImage) rootView);
  }
}
