/*
 * Wraps the pgf_element_radiobutton_single layout, whose only view is an AlloyRadioButton root.
 * inflate optionally attaches that root to the parent, and bind wraps it.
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

public final class PgfElementRadiobuttonSingleBinding implements ViewBinding {
  @NonNull
  private final AlloyRadioButton rootView;

  private PgfElementRadiobuttonSingleBinding(@NonNull AlloyRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AlloyRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementRadiobuttonSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementRadiobuttonSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and it must be non-null when attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.pgf_element_radiobutton_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementRadiobuttonSingleBinding bind(@NonNull View rootView) {
    // No children are looked up, so the only checks are this null test and the cast below. The
    // cast throws a ClassCastException if the root is not an AlloyRadioButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PgfElementRadiobuttonSingleBinding((AlloyRadioButton) rootView);
  }
}
