/*
 * Wraps the form_field_item_header layout, whose root is itself an AlloyTextView, so there are no
 * children to look up. bind casts the given view and stores it twice, as the root and as header.
 * Both inflate overloads end in bind.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormFieldItemHeaderBinding implements ViewBinding {
  @NonNull
  private final AlloyTextView rootView;

  @NonNull
  public final AlloyTextView header;

  private FormFieldItemHeaderBinding(@NonNull AlloyTextView rootView,
      @NonNull AlloyTextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public AlloyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_field_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldItemHeaderBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // header and rootView are the same object; a view of another type throws ClassCastException.
    AlloyTextView header = (AlloyTextView) rootView;
    return new FormFieldItemHeaderBinding((AlloyTextView) rootView, header);
  }
}
