/*
 * Holds ReportIdDetails state that starts from its defaults, and adds one
 * ReportIdDetailsItemModel_ to the controller, keyed by the list index.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class ReportIdDetailsViewModel(userActionRelay: PublishRelay<UserAction>) : RelayBaseFormDetailViewModel<ReportIdDetails>(ReportIdDetails(), userActionRelay) {

    override fun detailIndex() = 80

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = ReportIdDetailsItemModel_(this)
        model.id(listIndex)
        controller.add(model)
    }

    /**
     * Copies the current data with only reportId replaced, so other fields stay unchanged.
     */
    fun setReportId(reportId: String) {
        updateData { it.copy(reportId = reportId) }
    }
}
