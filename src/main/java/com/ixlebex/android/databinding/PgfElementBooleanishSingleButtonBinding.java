/*
 * Binds a layout whose root is itself an AlloyRadioButton, so there are no child lookups and the
 * binding just holds that button for getRoot.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyRadioButton;
import com.ixlebex.android.R;

public final class PgfElementBooleanishSingleButtonBinding implements ViewBinding {
  @NonNull
  private final AlloyRadioButton rootView;

  private PgfElementBooleanishSingleButtonBinding(@NonNull AlloyRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AlloyRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementBooleanishSingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementBooleanishSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pgf_element_booleanish_single_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementBooleanishSingleButtonBinding bind(@NonNull View rootView) {
    // A null root gets a NullPointerException naming rootView, while a non-null root of another
    // type fails instead at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PgfElementBooleanishSingleButtonBinding((AlloyRadioButton) rootView);
  }
}
