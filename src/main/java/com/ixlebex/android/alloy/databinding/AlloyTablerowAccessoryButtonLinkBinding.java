/*
 * Binds a layout whose only view, a flat button, is the root and is also stored in
 * accessoryButtonFlat. The inflate overloads inflate it detached, add it to a parent on request,
 * and bind validates and casts the view.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.alloy.R;

@SuppressWarnings("ALL")
public final class AlloyTablerowAccessoryButtonLinkBinding implements ViewBinding {
  @NonNull
  private final AlloyButtonFlat rootView;

  /**
   * This holds the same instance as rootView, since bind uses the inflated view for both.
   */
  @NonNull
  public final AlloyButtonFlat accessoryButtonFlat;

  private AlloyTablerowAccessoryButtonLinkBinding(@NonNull AlloyButtonFlat rootView,
      @NonNull AlloyButtonFlat accessoryButtonFlat) {
    this.rootView = rootView;
    this.accessoryButtonFlat = accessoryButtonFlat;
  }

  @Override
  @NonNull
  public AlloyButtonFlat getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowAccessoryButtonLinkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the button is returned on its own, not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyTablerowAccessoryButtonLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; attaching is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.alloy_tablerow_accessory_button_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyTablerowAccessoryButtonLinkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null root gets a named exception here; a root that is not an AlloyButtonFlat throws
      // ClassCastException when cast.
      throw new NullPointerException("rootView");
    }

    return new AlloyTablerowAccessoryButtonLinkBinding((AlloyButtonFlat) rootView,
        (AlloyButtonFlat) rootView);
  }
}
