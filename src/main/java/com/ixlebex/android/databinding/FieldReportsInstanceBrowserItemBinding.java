/*
 * Binds the field_reports_instance_browser_item layout: seven text views plus a nested status
 * binding built from an included view. inflate builds the layout from its resource and passes the
 * root to bind. bind looks up each child by id in declaration order, building the nested binding
 * as soon as its view is found, and throws a NullPointerException naming the first required id
 * that is absent. The result keeps the ConstraintLayout root and every child for the caller.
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
import com.ixlebex.android.R;

public final class FieldReportsInstanceBrowserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A full FieldReportStatusBinding rather than a plain view, so the colour and text children of
   * the included status layout are reachable through it.
   */
  @NonNull
  public final FieldReportStatusBinding acsStatus;

  @NonNull
  public final AlloyTextView comma;

  @NonNull
  public final AlloyTextView description;

  @NonNull
  public final AlloyTextView fieldReportDate;

  @NonNull
  public final AlloyTextView reportNumOrStatus;

  @NonNull
  public final AlloyTextView status;

  @NonNull
  public final AlloyTextView statusBy;

  @NonNull
  public final AlloyTextView statusTitle;

  private FieldReportsInstanceBrowserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FieldReportStatusBinding acsStatus, @NonNull AlloyTextView comma,
      @NonNull AlloyTextView description, @NonNull AlloyTextView fieldReportDate,
      @NonNull AlloyTextView reportNumOrStatus, @NonNull AlloyTextView status,
      @NonNull AlloyTextView statusBy, @NonNull AlloyTextView statusTitle) {
    this.rootView = rootView;
    this.acsStatus = acsStatus;
    this.comma = comma;
    this.description = description;
    this.fieldReportDate = fieldReportDate;
    this.reportNumOrStatus = reportNumOrStatus;
    this.status = status;
    this.statusBy = statusBy;
    this.statusTitle = statusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldReportsInstanceBrowserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldReportsInstanceBrowserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the layout params; attaching is done by the addView below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.field_reports_instance_browser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldReportsInstanceBrowserItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id at the
    // first child that was not found; children after it are never searched.
    missingId: {
      id = R.id.acsStatus;
      View acsStatus = ViewBindings.findChildViewById(rootView, id);
      if (acsStatus == null) {
        break missingId;
      }
      // The nested bind runs before the remaining children are checked, so a child missing inside
      // the status layout makes that call throw, with its own missing id, before any of the later
      // text views here are checked.
      FieldReportStatusBinding binding_acsStatus = FieldReportStatusBinding.bind(acsStatus);

      id = R.id.comma;
      AlloyTextView comma = ViewBindings.findChildViewById(rootView, id);
      if (comma == null) {
        break missingId;
      }

      id = R.id.description;
      AlloyTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fieldReportDate;
      AlloyTextView fieldReportDate = ViewBindings.findChildViewById(rootView, id);
      if (fieldReportDate == null) {
        break missingId;
      }

      id = R.id.reportNumOrStatus;
      AlloyTextView reportNumOrStatus = ViewBindings.findChildViewById(rootView, id);
      if (reportNumOrStatus == null) {
        break missingId;
      }

      id = R.id.status;
      AlloyTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusBy;
      AlloyTextView statusBy = ViewBindings.findChildViewById(rootView, id);
      if (statusBy == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      AlloyTextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FieldReportsInstanceBrowserItemBinding((ConstraintLayout) rootView,
          binding_acsStatus, comma, description, fieldReportDate, reportNumOrStatus, status,
          statusBy, statusTitle);
    }
    // The resource name of the id left over from the lookups goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
