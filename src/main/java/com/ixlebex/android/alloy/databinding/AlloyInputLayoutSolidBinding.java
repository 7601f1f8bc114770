/*
 * Wraps a layout whose only view, its root, is an AlloyEditTextSolid. inflate creates it and can
 * add it to a parent, and bind casts that root. As a result, the editText field and getRoot return
 * the same object.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyEditTextSolid;
import com.ixlebex.android.alloy.R;

public final class AlloyInputLayoutSolidBinding implements ViewBinding {
  @NonNull
  private final AlloyEditTextSolid rootView;

  @NonNull
  public final AlloyEditTextSolid editText;

  private AlloyInputLayoutSolidBinding(@NonNull AlloyEditTextSolid rootView,
      @NonNull AlloyEditTextSolid editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public AlloyEditTextSolid getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyInputLayoutSolidBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the result is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyInputLayoutSolidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the edit text itself; addView below attaches it only
    // on request.
    View root = inflater.inflate(R.layout.alloy_input_layout_solid, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyInputLayoutSolidBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly rather than searched, so a root of another type throws
    // ClassCastException.
    AlloyEditTextSolid editText = (AlloyEditTextSolid) rootView;

    return new AlloyInputLayoutSolidBinding((AlloyEditTextSolid) rootView, editText);
  }
}
