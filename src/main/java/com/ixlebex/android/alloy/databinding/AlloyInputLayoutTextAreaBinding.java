/*
 * Wraps a layout consisting of a single AlloyTextAreaEditTextInternal that serves as its root.
 * inflate creates the view, optionally adds it to a parent, and calls bind. bind checks for null
 * and casts the root, so both stored fields hold that same view.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyTextAreaEditTextInternal;
import com.ixlebex.android.alloy.R;

public final class AlloyInputLayoutTextAreaBinding implements ViewBinding {
  @NonNull
  private final AlloyTextAreaEditTextInternal rootView;

  @NonNull
  public final AlloyTextAreaEditTextInternal editText;

  private AlloyInputLayoutTextAreaBinding(@NonNull AlloyTextAreaEditTextInternal rootView,
      @NonNull AlloyTextAreaEditTextInternal editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public AlloyTextAreaEditTextInternal getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyInputLayoutTextAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is left detached and receives no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyInputLayoutTextAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the return value is the text area itself, never parent.
    View root = inflater.inflate(R.layout.alloy_input_layout_text_area, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyInputLayoutTextAreaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text area, so it is cast rather than looked up. Any other root type throws
    // ClassCastException.
    AlloyTextAreaEditTextInternal editText = (AlloyTextAreaEditTextInternal) rootView;

    return new AlloyInputLayoutTextAreaBinding((AlloyTextAreaEditTextInternal) rootView, editText);
  }
}
