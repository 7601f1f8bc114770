/*
 * Wraps a layout whose root is a single Chip and keeps no child fields, so the chip is read
 * through getRoot. Inflation goes through bind, which only null-checks and casts the view.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.ixlebex.android.alloy.R;

public final class AlloyScannerConfirmationActionBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private AlloyScannerConfirmationActionBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyScannerConfirmationActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached chip with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyScannerConfirmationActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and attaching is left to the flag check below.
    View root = inflater.inflate(R.layout.alloy_scanner_confirmation_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyScannerConfirmationActionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a Chip throws ClassCastException.
    return new AlloyScannerConfirmationActionBinding((Chip) rootView);
  }
}
