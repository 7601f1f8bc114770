package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import java.time.LocalDate

/**
 * View model for the ReportDate detail item.
 *
 * Owns the [ReportDateDetails] state
 */
class ReportDateDetailsViewModel(userActionRelay: PublishRelay<UserAction>)
  : RelayBaseFormDetailViewModel<ReportDateDetails>(ReportDateDetails(), userActionRelay) {

  /**
   * Sets whether the report date can be edited.
   */
  fun setIsEditable(isEditable: Boolean) {
    updateData {
      // copy keeps reportDate and isDraft, so this setter and setReportDateAndIsDraft can be
      // called in either order.
      it.copy(isEditable = isEditable)
    }
  }

  /**
   * Sets the report date and whether the form is a draft.
   */
  fun setReportDateAndIsDraft(reportDate: Optional<LocalDate>,
                              isDraft: Boolean) {
    updateData {
      it.copy(reportDate = reportDate,
              isDraft = isDraft)
    }
  }

  override fun detailIndex(): Int {
    return 70
  }

  override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
    // The Epoxy model id comes from listIndex, not from the data, so date changes keep the same
    // id.
    controller.add(
        ReportDateDetailsItemModel_(this).id(listIndex))
  }

}
