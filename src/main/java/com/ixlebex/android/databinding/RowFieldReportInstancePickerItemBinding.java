/*
 * Binds the row_field_report_instance_picker_item layout: a ConstraintLayout root that doubles as
 * the item container, two text views for a report date and an updater, and a radio button. bind
 * takes the container from the root itself, then finds the two texts and the radio button in that
 * order. If any lookup fails, it throws naming the id of the first child not found.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class RowFieldReportInstancePickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, kept as a separate field because the root carries the container
   * id.
   */
  @NonNull
  public final ConstraintLayout fieldReportInstancePickerItemContainer;

  @NonNull
  public final AlloyTextView fieldReportInstancePickerItemReportDate;

  @NonNull
  public final AlloyTextView fieldReportInstancePickerItemUpdatedBy;

  /**
   * Exposed directly, so callers set and read its checked state for each item.
   */
  @NonNull
  public final RadioButton fieldReportInstancePickerRadioButton;

  private RowFieldReportInstancePickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fieldReportInstancePickerItemContainer,
      @NonNull AlloyTextView fieldReportInstancePickerItemReportDate,
      @NonNull AlloyTextView fieldReportInstancePickerItemUpdatedBy,
      @NonNull RadioButton fieldReportInstancePickerRadioButton) {
    this.rootView = rootView;
    this.fieldReportInstancePickerItemContainer = fieldReportInstancePickerItemContainer;
    this.fieldReportInstancePickerItemReportDate = fieldReportInstancePickerItemReportDate;
    this.fieldReportInstancePickerItemUpdatedBy = fieldReportInstancePickerItemUpdatedBy;
    this.fieldReportInstancePickerRadioButton = fieldReportInstancePickerRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row is returned detached.
   */
  @NonNull
  public static RowFieldReportInstancePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFieldReportInstancePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_field_report_instance_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFieldReportInstancePickerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException before any child is checked.
      ConstraintLayout fieldReportInstancePickerItemContainer = (ConstraintLayout) rootView;

      // The first lookup, so if the report date is missing, the message names it even when the
      // other two children are also missing.
      id = R.id.fieldReportInstancePickerItemReportDate;
      AlloyTextView fieldReportInstancePickerItemReportDate = ViewBindings.findChildViewById(rootView, id);
      if (fieldReportInstancePickerItemReportDate == null) {
        break missingId;
      }

      id = R.id.fieldReportInstancePickerItemUpdatedBy;
      AlloyTextView fieldReportInstancePickerItemUpdatedBy = ViewBindings.findChildViewById(rootView, id);
      if (fieldReportInstancePickerItemUpdatedBy == null) {
        break missingId;
      }

      // Checked last. For example, if both texts are found but the radio button is absent, id ends
      // as R.id.fieldReportInstancePickerRadioButton.
      id = R.id.fieldReportInstancePickerRadioButton;
      RadioButton fieldReportInstancePickerRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fieldReportInstancePickerRadioButton == null) {
        break missingId;
      }

      return new RowFieldReportInstancePickerItemBinding((ConstraintLayout) rootView,
          fieldReportInstancePickerItemContainer, fieldReportInstancePickerItemReportDate,
          fieldReportInstancePickerItemUpdatedBy, fieldReportInstancePickerRadioButton);
    }
    // The message uses the id set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
