/*
 * Binds the form_field_item_two_lines layout, whose only view is an AlloyTableRowTextOnly used as
 * both root and formFieldItem. The inflate path and direct bind calls meet in bind, which checks
 * for null and then casts.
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

public final class FormFieldItemTwoLinesBinding implements ViewBinding {
  @NonNull
  private final AlloyTableRowTextOnly rootView;

  @NonNull
  public final AlloyTableRowTextOnly formFieldItem;

  private FormFieldItemTwoLinesBinding(@NonNull AlloyTableRowTextOnly rootView,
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
  public static FormFieldItemTwoLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params, and the
    // caller must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldItemTwoLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_field_item_two_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldItemTwoLinesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // formFieldItem is rootView itself; passing a different view type fails with
    // ClassCastException.
    AlloyTableRowTextOnly formFieldItem = (AlloyTableRowTextOnly) rootView;
    return new FormFieldItemTwoLinesBinding((AlloyTableRowTextOnly) rootView, formFieldItem);
  }
}
