/*
 * Binds the rfi_picker_item layout, a LinearLayout root with two required text views, rfiNumber
 * and rfiTitle. inflate creates the tree and calls bind, which finds both children, number first,
 * and throws a NullPointerException naming the missing ID if either is absent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class RfiPickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView rfiNumber;

  @NonNull
  public final AlloyTextView rfiTitle;

  private RfiPickerItemBinding(@NonNull LinearLayout rootView, @NonNull AlloyTextView rfiNumber,
      @NonNull AlloyTextView rfiTitle) {
    this.rootView = rootView;
    this.rfiNumber = rfiNumber;
    this.rfiTitle = rfiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RfiPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfiPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.rfi_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfiPickerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If rfi_number is not found, the break happens with id still holding it, so the error names
      // rfi_number even when rfi_title is missing too.
      id = R.id.rfi_number;
      AlloyTextView rfiNumber = ViewBindings.findChildViewById(rootView, id);
      if (rfiNumber == null) {
        break missingId;
      }

      // Reached only when rfiNumber was found, so a failure here always reports rfi_title.
      id = R.id.rfi_title;
      AlloyTextView rfiTitle = ViewBindings.findChildViewById(rootView, id);
      if (rfiTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new RfiPickerItemBinding((LinearLayout) rootView, rfiNumber, rfiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
