/*
 * Binds the form_details_report_id layout, exposing its two AlloyTextViews, reportId and
 * reportIdHeader, as final fields alongside the ConstraintLayout root. inflate builds the view
 * tree and delegates to bind, which resolves both children by id in a fixed order. The first
 * absent child aborts binding with an exception that names it.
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

public final class FormDetailsReportIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView reportId;

  @NonNull
  public final AlloyTextView reportIdHeader;

  private FormDetailsReportIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView reportId, @NonNull AlloyTextView reportIdHeader) {
    this.rootView = rootView;
    this.reportId = reportId;
    this.reportIdHeader = reportIdHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsReportIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsReportIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from LayoutInflater, so inflate returns the layout root
    // itself; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.form_details_report_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsReportIdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If both views are missing, only report_id is named,
    // because the block exits at the first null.
    missingId: {
      id = R.id.report_id;
      AlloyTextView reportId = ViewBindings.findChildViewById(rootView, id);
      if (reportId == null) {
        break missingId;
      }

      id = R.id.report_id_header;
      AlloyTextView reportIdHeader = ViewBindings.findChildViewById(rootView, id);
      if (reportIdHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails.
      return new FormDetailsReportIdBinding((ConstraintLayout) rootView, reportId, reportIdHeader);
    }
    // id still holds the id of the view that was not found, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
