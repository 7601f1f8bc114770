/*
 * Binds a layout made of a single AlloyCheckBox as its root, with no children to look up; inflate
 * builds it and bind wraps it.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.android.R;

public final class PgfElementCheckboxSingleBinding implements ViewBinding {
  @NonNull
  private final AlloyCheckBox rootView;

  private PgfElementCheckboxSingleBinding(@NonNull AlloyCheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AlloyCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementCheckboxSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementCheckboxSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; only the addView below attaches it, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pgf_element_checkbox_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementCheckboxSingleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is not an AlloyCheckBox, for example
    // when bind is called on another layout's root.
    return new PgfElementCheckboxSingleBinding((AlloyCheckBox) rootView);
  }
}
