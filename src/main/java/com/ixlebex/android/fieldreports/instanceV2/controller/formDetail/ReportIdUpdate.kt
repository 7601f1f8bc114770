/*
 * Sets a ReportIdDetailsViewModel's report ID from a SetReportId action.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class ReportIdUpdate(
        private val setAction: SetAction
) : Function1<ReportIdDetailsViewModel, Unit> {

    override fun invoke(it: ReportIdDetailsViewModel) {
        // Other SetAction subtypes throw ClassCastException.
        it.setReportId((setAction as SetAction.SetReportId).reportId)
    }
}
