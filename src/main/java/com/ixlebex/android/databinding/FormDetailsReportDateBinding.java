/*
 * Holds direct references to the four required child views of the form_details_report_date layout:
 * a TextInputLayout, two AlloyTextViews and a TextInputEditText. Both inflate overloads end in
 * bind, which looks up each child by id and throws on the first one it cannot find. Otherwise bind
 * builds a holder whose fields are final and never reassigned. getRoot hands back the layout root,
 * which bind has already cast to ConstraintLayout.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormDetailsReportDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout dateInputLayout;

  @NonNull
  public final AlloyTextView nondraftReportDate;

  @NonNull
  public final AlloyTextView nondraftReportDateHeader;

  @NonNull
  public final TextInputEditText reportDate;

  private FormDetailsReportDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout dateInputLayout, @NonNull AlloyTextView nondraftReportDate,
      @NonNull AlloyTextView nondraftReportDateHeader, @NonNull TextInputEditText reportDate) {
    this.rootView = rootView;
    this.dateInputLayout = dateInputLayout;
    this.nondraftReportDate = nondraftReportDate;
    this.nondraftReportDateHeader = nondraftReportDateHeader;
    this.reportDate = reportDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsReportDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsReportDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root, but attachment
    // is always false. With true, inflate would return the parent rather than the inflated root,
    // and bind needs the root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.form_details_report_date, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsReportDateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path while id still holds the id
    // that was not found.
    missingId: {
      id = R.id.date_input_layout;
      TextInputLayout dateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateInputLayout == null) {
        break missingId;
      }

      id = R.id.nondraft_report_date;
      AlloyTextView nondraftReportDate = ViewBindings.findChildViewById(rootView, id);
      if (nondraftReportDate == null) {
        break missingId;
      }

      id = R.id.nondraft_report_date_header;
      AlloyTextView nondraftReportDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (nondraftReportDateHeader == null) {
        break missingId;
      }

      id = R.id.report_date;
      TextInputEditText reportDate = ViewBindings.findChildViewById(rootView, id);
      if (reportDate == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the layout's root element to
      // be a ConstraintLayout.
      return new FormDetailsReportDateBinding((ConstraintLayout) rootView, dateInputLayout,
          nondraftReportDate, nondraftReportDateHeader, reportDate);
    }
    // getResourceName turns the numeric id back into its full name, so a missing report_date view
    // produces a message ending in "id/report_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
