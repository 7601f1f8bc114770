/*
 * Wraps a layout whose root is a single TextView. inflate creates it, optionally adds it to a
 * parent, and passes it to bind. bind casts the root, so rootView and
 * mtrlPickerHeaderSelectionText are the same view.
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

public final class AlloyPickerHeaderSelectionTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView mtrlPickerHeaderSelectionText;

  private AlloyPickerHeaderSelectionTextBinding(@NonNull TextView rootView,
      @NonNull TextView mtrlPickerHeaderSelectionText) {
    this.rootView = rootView;
    this.mtrlPickerHeaderSelectionText = mtrlPickerHeaderSelectionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyPickerHeaderSelectionTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the TextView is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyPickerHeaderSelectionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument returns the TextView itself; attaching happens only through addView
    // below.
    View root = inflater.inflate(R.layout.alloy_picker_header_selection_text, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent would fail here, so callers must pass a parent
      // with it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyPickerHeaderSelectionTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the TextView, so no search is done. Any other root type throws
    // ClassCastException.
    TextView mtrlPickerHeaderSelectionText = (TextView) rootView;

    return new AlloyPickerHeaderSelectionTextBinding((TextView) rootView,
        mtrlPickerHeaderSelectionText);
  }
}
