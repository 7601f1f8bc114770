/*
 * Wraps a layout made of one TextView that is also its root. inflate creates and optionally
 * attaches it, then calls bind. bind casts the root, so both fields refer to that single TextView.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.alloy.R;

public final class AlloyPickerHeaderTitleTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView mtrlPickerTitleText;

  private AlloyPickerHeaderTitleTextBinding(@NonNull TextView rootView,
      @NonNull TextView mtrlPickerTitleText) {
    this.rootView = rootView;
    this.mtrlPickerTitleText = mtrlPickerTitleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyPickerHeaderTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form: the view is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyPickerHeaderTitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the TextView, not parent.
    View root = inflater.inflate(R.layout.alloy_picker_header_title_text, parent, false);
    if (attachToParent) {
      // Calling this requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyPickerHeaderTitleTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast replaces the child lookup, so a root of another type throws ClassCastException.
    TextView mtrlPickerTitleText = (TextView) rootView;

    return new AlloyPickerHeaderTitleTextBinding((TextView) rootView, mtrlPickerTitleText);
  }
}
