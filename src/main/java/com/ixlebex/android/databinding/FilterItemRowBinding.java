/*
 * Binds the filter_item_row layout: a checkbox, radio button, toggle switch, selector frame, name
 * text, right icon, and a count frame with a count text and progress bar. Unlike the other
 * holders, this one inflates the layout straight into a required parent. That parent becomes the
 * root passed to bind, so the row's views are looked up as descendants of the container. bind
 * checks all nine views in field order and throws a NullPointerException naming the first one that
 * is missing.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyRadioButton;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AlloyToggleSwitch;
import com.ixlebex.android.R;

public final class FilterItemRowBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because the root is whatever parent the caller
   * supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyCheckBox checkBox;

  @NonNull
  public final AlloyTextView filterCount;

  @NonNull
  public final LinearLayout filterCountFrame;

  @NonNull
  public final ProgressBar filterCountProgressBar;

  @NonNull
  public final AlloyTextView filterName;

  @NonNull
  public final AlloyImageView filterRightIcon;

  @NonNull
  public final AlloyRadioButton radioButton;

  @NonNull
  public final FrameLayout selectorFrame;

  @NonNull
  public final AlloyToggleSwitch toggleSwitch;

  private FilterItemRowBinding(@NonNull View rootView, @NonNull AlloyCheckBox checkBox,
      @NonNull AlloyTextView filterCount, @NonNull LinearLayout filterCountFrame,
      @NonNull ProgressBar filterCountProgressBar, @NonNull AlloyTextView filterName,
      @NonNull AlloyImageView filterRightIcon, @NonNull AlloyRadioButton radioButton,
      @NonNull FrameLayout selectorFrame, @NonNull AlloyToggleSwitch toggleSwitch) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.filterCount = filterCount;
    this.filterCountFrame = filterCountFrame;
    this.filterCountProgressBar = filterCountProgressBar;
    this.filterName = filterName;
    this.filterRightIcon = filterRightIcon;
    this.radioButton = radioButton;
    this.selectorFrame = selectorFrame;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is annotated non-null but also checked at run time, since inflating into it and
    // binding it both need a real container; null fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated views to parent, so there is no separate
    // addView and no way to inflate detached.
    inflater.inflate(R.layout.filter_item_row, parent);
    // bind searches the whole parent, so each field receives the first view matching its ID
    // anywhere under that container.
    return bind(parent);
  }

  @NonNull
  public static FilterItemRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Nine lookups follow in field order. For example, a row lacking radio_button passes the
      // first six and reports radio_button, leaving selector_frame and toggle_switch unchecked.
      id = R.id.check_box;
      AlloyCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.filter_count;
      AlloyTextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }

      id = R.id.filter_count_frame;
      LinearLayout filterCountFrame = ViewBindings.findChildViewById(rootView, id);
      if (filterCountFrame == null) {
        break missingId;
      }

      id = R.id.filter_count_progress_bar;
      ProgressBar filterCountProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (filterCountProgressBar == null) {
        break missingId;
      }

      id = R.id.filter_name;
      AlloyTextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_right_icon;
      AlloyImageView filterRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterRightIcon == null) {
        break missingId;
      }

      id = R.id.radio_button;
      AlloyRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.selector_frame;
      FrameLayout selectorFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectorFrame == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      AlloyToggleSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // rootView is passed uncast, which is why this holder never throws ClassCastException for
      // its root.
      return new FilterItemRowBinding(rootView, checkBox, filterCount, filterCountFrame,
          filterCountProgressBar, filterName, filterRightIcon, radioButton, selectorFrame,
          toggleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
