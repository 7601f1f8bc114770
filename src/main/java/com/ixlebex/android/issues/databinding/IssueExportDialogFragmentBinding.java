/*
 * Holds typed references to the views of the export dialog layout, whose root is a ScrollView. The
 * root holds four radio buttons, two text titles, a divider and an outlined input. Both inflate
 * overloads inflate the layout and pass the root to bind. bind resolves every child and is the
 * only caller of the private constructor, so callers get either a fully populated binding or an
 * exception. All fields are final, so the binding keeps the same view references once built.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.issues.R;

public final class IssueExportDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton detailReportRadio;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final AlloyTextView fileFormatTitle;

  @NonNull
  public final RadioButton pdfFormat;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText reportSummary;

  @NonNull
  public final AlloyTextView reportTypeTitle;

  @NonNull
  public final RadioButton summaryReportRadio;

  @NonNull
  public final RadioButton xlsxFormat;

  /**
   * Private so that every instance comes from bind after all eight child lookups have returned
   * non-null; it stores the references without checking them.
   */
  private IssueExportDialogFragmentBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton detailReportRadio, @NonNull AlloyDivider divider,
      @NonNull AlloyTextView fileFormatTitle, @NonNull RadioButton pdfFormat,
      @NonNull AlloyInputLayoutOutlineWithEditText reportSummary,
      @NonNull AlloyTextView reportTypeTitle, @NonNull RadioButton summaryReportRadio,
      @NonNull RadioButton xlsxFormat) {
    this.rootView = rootView;
    this.detailReportRadio = detailReportRadio;
    this.divider = divider;
    this.fileFormatTitle = fileFormatTitle;
    this.pdfFormat = pdfFormat;
    this.reportSummary = reportSummary;
    this.reportTypeTitle = reportTypeTitle;
    this.summaryReportRadio = summaryReportRadio;
    this.xlsxFormat = xlsxFormat;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueExportDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueExportDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by hand below, so the view is added at most once.
    View root = inflater.inflate(R.layout.issue_export_dialog_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueExportDialogFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error message.
    int id;
    // Each step assigns id before searching, so after a break id names the view that was absent.
    // Checks run in declaration order: if pdf_format and xlsx_format are both missing, the message
    // names pdf_format.
    missingId: {
      id = R.id.detail_report_radio;
      RadioButton detailReportRadio = ViewBindings.findChildViewById(rootView, id);
      if (detailReportRadio == null) {
        break missingId;
      }

      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.file_format_title;
      AlloyTextView fileFormatTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileFormatTitle == null) {
        break missingId;
      }

      id = R.id.pdf_format;
      RadioButton pdfFormat = ViewBindings.findChildViewById(rootView, id);
      if (pdfFormat == null) {
        break missingId;
      }

      id = R.id.report_summary;
      AlloyInputLayoutOutlineWithEditText reportSummary = ViewBindings.findChildViewById(rootView, id);
      if (reportSummary == null) {
        break missingId;
      }

      id = R.id.report_type_title;
      AlloyTextView reportTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeTitle == null) {
        break missingId;
      }

      id = R.id.summary_report_radio;
      RadioButton summaryReportRadio = ViewBindings.findChildViewById(rootView, id);
      if (summaryReportRadio == null) {
        break missingId;
      }

      id = R.id.xlsx_format;
      RadioButton xlsxFormat = ViewBindings.findChildViewById(rootView, id);
      if (xlsxFormat == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new IssueExportDialogFragmentBinding((ScrollView) rootView, detailReportRadio, divider,
          fileFormatTitle, pdfFormat, reportSummary, reportTypeTitle, summaryReportRadio,
          xlsxFormat);
    }
    // Converts the numeric id into its full resource name so the failure says which view is
    // missing; throwing here means no binding ever holds a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
