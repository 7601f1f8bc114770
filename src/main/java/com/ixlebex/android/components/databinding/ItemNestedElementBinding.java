/*
 * Wraps the item_nested_element layout in a holder with references to a check box, child-count
 * text, progress bar, name text and radio button. The LinearLayout root is also exposed as
 * container. inflate creates the views and delegates to bind, which looks up the five children by
 * ID and fails on the first one missing. Because container is the root itself, both the check box
 * and the radio button must be present in the layout even if only one is shown at a time.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

public final class ItemNestedElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyCheckBox categoryCheck;

  @NonNull
  public final AlloyTextView categoryChildCountText;

  @NonNull
  public final ProgressBar categoryLoading;

  @NonNull
  public final AlloyTextView categoryNameText;

  @NonNull
  public final RadioButton categoryRadio;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout container;

  private ItemNestedElementBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyCheckBox categoryCheck, @NonNull AlloyTextView categoryChildCountText,
      @NonNull ProgressBar categoryLoading, @NonNull AlloyTextView categoryNameText,
      @NonNull RadioButton categoryRadio, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.categoryCheck = categoryCheck;
    this.categoryChildCountText = categoryChildCountText;
    this.categoryLoading = categoryLoading;
    this.categoryNameText = categoryNameText;
    this.categoryRadio = categoryRadio;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestedElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestedElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.item_nested_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestedElementBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the ID of the first one missing.
    int id;
    // Five children are checked in order, from categoryCheck to categoryRadio. A layout lacking
    // categoryLoading is reported as that ID even when later views are also absent.
    missingId: {
      id = R.id.categoryCheck;
      AlloyCheckBox categoryCheck = ViewBindings.findChildViewById(rootView, id);
      if (categoryCheck == null) {
        break missingId;
      }

      id = R.id.categoryChildCountText;
      AlloyTextView categoryChildCountText = ViewBindings.findChildViewById(rootView, id);
      if (categoryChildCountText == null) {
        break missingId;
      }

      id = R.id.categoryLoading;
      ProgressBar categoryLoading = ViewBindings.findChildViewById(rootView, id);
      if (categoryLoading == null) {
        break missingId;
      }

      id = R.id.categoryNameText;
      AlloyTextView categoryNameText = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameText == null) {
        break missingId;
      }

      id = R.id.categoryRadio;
      RadioButton categoryRadio = ViewBindings.findChildViewById(rootView, id);
      if (categoryRadio == null) {
        break missingId;
      }

      // container is taken from the root without a lookup, so it can never be the missing view. If
      // the root is not a LinearLayout, ClassCastException is thrown instead of the missing-view
      // error.
      LinearLayout container = (LinearLayout) rootView;

      return new ItemNestedElementBinding((LinearLayout) rootView, categoryCheck,
          categoryChildCountText, categoryLoading, categoryNameText, categoryRadio, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
