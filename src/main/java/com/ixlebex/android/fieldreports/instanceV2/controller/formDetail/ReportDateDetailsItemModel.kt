/*
 * Shows a report date in one of two ways, chosen from the ReportDateDetails passed to
 * onDataLoaded: a draft's date goes in an input field, and any other date goes in a header with
 * read-only text. setBinding builds the binding from the holder's view, and the Holder's fields
 * read their views from that binding. Taps on the input field send a ReportDateClicked action only
 * while the date is editable.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelClass
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsReportDateBinding
import com.ixlebex.android.domain.helpers.LocalDateUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * ItemModel for displaying the [ReportDateDetails] - an optional [LocalDate]
 * and flags for whether the form is a draft and whether the date is editable.
 *
 * Retrieves [ReportDateDetails] from [ReportDateDetailsViewModel].
 */
@EpoxyModelClass
abstract class ReportDateDetailsItemModel(var viewModel: ReportDateDetailsViewModel)
  : RelayBaseFormDetailItemModel<ReportDateDetails, FormDetailsReportDateBinding, ReportDateDetailsItemModel.Holder>(viewModel) {

  override fun onDataLoaded(data: ReportDateDetails) {
    with(data) {
      // Drafts use the locale's medium date style, other forms use LocalDateUtils' display string,
      // and a missing date gives empty text.
      val reportDateText = if (reportDate.isPresent && isDraft) {
        reportDate.get().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
      } else if (reportDate.isPresent) {
        LocalDateUtils.toDisplayString(reportDate.get())
      } else {
        ""
      }

      /*
        Draft dates are shown in an input field, nondraft dates in a
        separate header and text view.
       */
      holder.reportDate.setText(reportDateText)
      // With a date present exactly one of the two presentations is visible; with no date both are
      // hidden.
      holder.dateInputLayout.isVisible = this.reportDate.isPresent && isDraft
      holder.reportDate.isVisible = this.reportDate.isPresent && isDraft
      // Enabled state follows isEditable alone, even when the field is hidden.
      holder.reportDate.isEnabled = isEditable

      holder.nondraftReportDate.setText(reportDateText)
      holder.nondraftReportDate.isVisible = this.reportDate.isPresent && !isDraft
      holder.nondraftHeader.isVisible = this.reportDate.isPresent && !isDraft

      // The listener is replaced on each load, so its check uses the latest isEditable.
      holder.reportDate.setOnClickListener {
        if (isEditable) {
          onUserAction(UserAction.ReportDateClicked)
        }
      }
    }
  }

  class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsReportDateBinding>() {
    val dateInputLayout: TextInputLayout by bind { it.dateInputLayout }

    val reportDate: TextInputEditText by bind { it.reportDate }

    val nondraftHeader: AlloyTextView by bind {
      it.nondraftReportDateHeader
    }

    val nondraftReportDate: AlloyTextView by bind {
      it.nondraftReportDate
    }
  }

  public override fun setBinding() {
    holder.binding = FormDetailsReportDateBinding.bind(holder.view)
  }

  @LayoutRes
  override fun getDefaultLayout(): Int = R.layout.form_details_report_date
}
