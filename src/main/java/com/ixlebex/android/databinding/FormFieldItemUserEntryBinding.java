/*
 * Wraps the form_field_item_user_entry layout: a ConstraintLayout root holding an AlloyTextView
 * for error text and an AlloyTableRowTextOnly for the entry. inflate builds the tree and calls
 * bind. bind looks up the two children by id and exposes the root twice, as rootView and as
 * userEntryLayout. An instance is built only when both children are found.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.tablerow.AlloyTableRowTextOnly;
import com.ixlebex.android.R;

public final class FormFieldItemUserEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView userEntryErrorText;

  @NonNull
  public final ConstraintLayout userEntryLayout;

  @NonNull
  public final AlloyTableRowTextOnly userEntryText;

  private FormFieldItemUserEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView userEntryErrorText, @NonNull ConstraintLayout userEntryLayout,
      @NonNull AlloyTableRowTextOnly userEntryText) {
    this.rootView = rootView;
    this.userEntryErrorText = userEntryErrorText;
    this.userEntryLayout = userEntryLayout;
    this.userEntryText = userEntryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldItemUserEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldItemUserEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's ConstraintLayout; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.form_field_item_user_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldItemUserEntryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // If userEntryErrorText is missing, the break leaves id on it and userEntryText is never
      // searched.
      id = R.id.userEntryErrorText;
      AlloyTextView userEntryErrorText = ViewBindings.findChildViewById(rootView, id);
      if (userEntryErrorText == null) {
        break missingId;
      }

      // userEntryLayout is the root itself, taken by cast because findChildViewById searches only
      // the root's children and would never return the root; a root that is not a ConstraintLayout
      // throws ClassCastException here, before the second lookup.
      ConstraintLayout userEntryLayout = (ConstraintLayout) rootView;

      id = R.id.userEntryText;
      AlloyTableRowTextOnly userEntryText = ViewBindings.findChildViewById(rootView, id);
      if (userEntryText == null) {
        break missingId;
      }

      return new FormFieldItemUserEntryBinding((ConstraintLayout) rootView, userEntryErrorText,
          userEntryLayout, userEntryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
