/*
 * Wraps a layout whose root is an AlloyCheckBox, available through getRoot and as checkbox, which
 * are the same object. Callers inflate through either overload, both of which end in bind, or call
 * bind directly on a view they already have.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.android.genericviews.R;

public final class ViewFilterComponentCheckboxBinding implements ViewBinding {
  @NonNull
  private final AlloyCheckBox rootView;

  @NonNull
  public final AlloyCheckBox checkbox;

  private ViewFilterComponentCheckboxBinding(@NonNull AlloyCheckBox rootView,
      @NonNull AlloyCheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public AlloyCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterComponentCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterComponentCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Keeping attach false makes the inflater return the
    // checkbox, and a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_filter_component_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterComponentCheckboxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException at this cast.
    AlloyCheckBox checkbox = (AlloyCheckBox) rootView;

    return new ViewFilterComponentCheckboxBinding((AlloyCheckBox) rootView, checkbox);
  }
}
