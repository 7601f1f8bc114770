/*
 * Binds the sheet_compare_picker_row layout: a LinearLayout root with two AppCompatCheckBox views
 * (check and expand), a plain View named oldVersionIndent, and a SheetItemView. bind resolves the
 * four in order and builds the binding only when every one is present. The first absent ID is
 * reported in a NullPointerException.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.components.sheets.SheetItemView;

public final class SheetComparePickerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final AppCompatCheckBox expand;

  @NonNull
  public final View oldVersionIndent;

  @NonNull
  public final SheetItemView sheetItemView;

  private SheetComparePickerRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox check, @NonNull AppCompatCheckBox expand,
      @NonNull View oldVersionIndent, @NonNull SheetItemView sheetItemView) {
    this.rootView = rootView;
    this.check = check;
    this.expand = expand;
    this.oldVersionIndent = oldVersionIndent;
    this.sheetItemView = sheetItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetComparePickerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetComparePickerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; attaching, if requested, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_compare_picker_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetComparePickerRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check;
      // The type of a found view is fixed by this assignment. A view under this ID that is not an
      // AppCompatCheckBox fails with a ClassCastException here instead of returning null.
      AppCompatCheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.expand;
      AppCompatCheckBox expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.old_version_indent;
      // Typed as plain View, so any view class under this ID satisfies the lookup; only its
      // absence breaks.
      View oldVersionIndent = ViewBindings.findChildViewById(rootView, id);
      if (oldVersionIndent == null) {
        break missingId;
      }

      id = R.id.sheetItemView;
      SheetItemView sheetItemView = ViewBindings.findChildViewById(rootView, id);
      if (sheetItemView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout.
      return new SheetComparePickerRowBinding((LinearLayout) rootView, check, expand,
          oldVersionIndent, sheetItemView);
    }
    // The resource name is used so the message names the missing view instead of giving a numeric
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
