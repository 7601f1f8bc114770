/*
 * Wraps a layout whose single view is an AlloyEditTextSolid, exposed as the root and again as
 * editText. Both inflate overloads inflate the layout and pass its root to bind. bind checks it
 * for null, casts it and stores the one object under both names.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyEditTextSolid;
import com.ixlebex.android.genericviews.R;

public final class ViewFilterComponentEdittextBinding implements ViewBinding {
  @NonNull
  private final AlloyEditTextSolid rootView;

  @NonNull
  public final AlloyEditTextSolid editText;

  private ViewFilterComponentEdittextBinding(@NonNull AlloyEditTextSolid rootView,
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
  public static ViewFilterComponentEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterComponentEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the edit text comes back rather than parent, while parent still sets its
    // layout params. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_filter_component_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterComponentEdittextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AlloyEditTextSolid makes this cast throw ClassCastException.
    AlloyEditTextSolid editText = (AlloyEditTextSolid) rootView;

    return new ViewFilterComponentEdittextBinding((AlloyEditTextSolid) rootView, editText);
  }
}
