/*
 * Wraps a layout whose root is itself an AlloyEditTextOutline. inflate creates that view,
 * optionally adds it to a parent, and passes it to bind. bind casts the root, so rootView and
 * editText always point to one and the same view.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyEditTextOutline;
import com.ixlebex.android.alloy.R;

public final class AlloyInputLayoutOutlineBinding implements ViewBinding {
  @NonNull
  private final AlloyEditTextOutline rootView;

  @NonNull
  public final AlloyEditTextOutline editText;

  private AlloyInputLayoutOutlineBinding(@NonNull AlloyEditTextOutline rootView,
      @NonNull AlloyEditTextOutline editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public AlloyEditTextOutline getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyInputLayoutOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new view is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyInputLayoutOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the new edit text rather than
    // parent.
    View root = inflater.inflate(R.layout.alloy_input_layout_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyInputLayoutOutlineBinding bind(@NonNull View rootView) {
    // The explicit null check backs @NonNull before the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child search, because the root is the edit text. A root of any other type fails
    // here with ClassCastException.
    AlloyEditTextOutline editText = (AlloyEditTextOutline) rootView;

    return new AlloyInputLayoutOutlineBinding((AlloyEditTextOutline) rootView, editText);
  }
}
