/*
 * Passes a SetReportDate action's date and draft flag to a ReportDateDetailsViewModel in one call.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class ReportDateUpdate(
        private val setAction: SetAction
) : Function1<ReportDateDetailsViewModel, Unit> {

    override fun invoke(it: ReportDateDetailsViewModel) {
        // The isDraft read uses the smart cast made by the first argument.
        it.setReportDateAndIsDraft(
                (setAction as SetAction.SetReportDate).date,
                setAction.isDraft)
    }
}
