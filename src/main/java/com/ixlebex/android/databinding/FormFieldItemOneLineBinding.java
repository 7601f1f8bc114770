/*
 * Binds the form_field_item_one_line layout, made of a single AlloyTableRowTextOnly that is both
 * the root and formFieldItem. inflate creates the row and hands it to bind, which throws on null
 * and otherwise casts, with no id lookups.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.tablerow.AlloyTableRowTextOnly;
import com.ixlebex.android.R;

public final class FormFieldItemOneLineBinding implements ViewBinding {
  @NonNull
  private final AlloyTableRowTextOnly rootView;

  @NonNull
  public final AlloyTableRowTextOnly formFieldItem;

  private FormFieldItemOneLineBinding(@NonNull AlloyTableRowTextOnly rootView,
      @NonNull AlloyTableRowTextOnly formFieldItem) {
    this.rootView = rootView;
    this.formFieldItem = formFieldItem;
  }

  @Override
  @NonNull
  public AlloyTableRowTextOnly getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldItemOneLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldItemOneLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.form_field_item_one_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldItemOneLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The two fields alias one view; a view that is not an AlloyTableRowTextOnly throws
    // ClassCastException.
    AlloyTableRowTextOnly formFieldItem = (AlloyTableRowTextOnly) rootView;
    return new FormFieldItemOneLineBinding((AlloyTableRowTextOnly) rootView, formFieldItem);
  }
}
