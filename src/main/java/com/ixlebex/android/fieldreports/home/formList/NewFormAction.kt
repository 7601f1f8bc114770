/*
 * Handles a NewForm effect synchronously. It records a creation event in analytics, creates and
 * persists a new instance of the requested type, and answers with a SelectedForm action carrying
 * the new instance's uid.
 */
package com.ixlebex.android.fieldreports.home.formList

import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.Action
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.Effect
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.FormListProcessor

internal class NewFormAction(
    private val fieldReportAnalytics: FieldReportAnalytics,
    private val formProcessor: FormListProcessor,
    private val fieldReportsRepository: FieldReportsRepository
) : (Effect.NewForm) -> Action {
    override fun invoke(effect: Effect.NewForm): Action {
        // Analytics is recorded before the instance is created, so the event is logged even if
        // createAndSaveInstance then throws. The source is always InstanceLog, and the
        // section-assignment state is read from the processor at call time.
        fieldReportAnalytics.create(
            type = effect.fieldReportTypeEntity,
            source = FieldReportAnalytics.CreationSource.InstanceLog,
            isSectionAssignmentEnabled = formProcessor.isSectionAssignmentEnabled
        )
        val fieldReportInstance =
            fieldReportsRepository.createAndSaveInstance(effect.fieldReportTypeEntity)
        return Action.SelectedForm(fieldReportInstance.uid)
    }

}
