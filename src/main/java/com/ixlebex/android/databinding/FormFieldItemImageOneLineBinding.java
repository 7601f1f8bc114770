/*
 * Wraps the form_field_item_image_one_line layout, whose single view is an AlloyTableRowImage that
 * serves as both root and formFieldItemImage. inflate builds the view, optionally adds it to a
 * parent, and passes it to bind, which only checks for null and casts.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.tablerow.AlloyTableRowImage;
import com.ixlebex.android.R;

public final class FormFieldItemImageOneLineBinding implements ViewBinding {
  @NonNull
  private final AlloyTableRowImage rootView;

  @NonNull
  public final AlloyTableRowImage formFieldItemImage;

  private FormFieldItemImageOneLineBinding(@NonNull AlloyTableRowImage rootView,
      @NonNull AlloyTableRowImage formFieldItemImage) {
    this.rootView = rootView;
    this.formFieldItemImage = formFieldItemImage;
  }

  @Override
  @NonNull
  public AlloyTableRowImage getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldItemImageOneLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldItemImageOneLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView; the inflater itself never attaches,
    // so root is the row view.
    View root = inflater.inflate(R.layout.form_field_item_image_one_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldItemImageOneLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the root is the row, so both fields point at it; other view
    // types throw ClassCastException.
    AlloyTableRowImage formFieldItemImage = (AlloyTableRowImage) rootView;
    return new FormFieldItemImageOneLineBinding((AlloyTableRowImage) rootView,
        formFieldItemImage);
  }
}
