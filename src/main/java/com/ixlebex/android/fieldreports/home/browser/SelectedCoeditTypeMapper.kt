/*
 * Handles a selected co-edit report type by asking the repository once whether recent co-edit
 * forms exist for its uid. HasRecentCoeditFormsMapper then turns that single answer into an
 * action.
 */
package com.ixlebex.android.fieldreports.home.browser

import com.ixlebex.android.dmodel.repository.FieldReportsRepository

import io.reactivex.SingleSource

internal class SelectedCoeditTypeMapper(
        private val fieldReportsRepository: FieldReportsRepository
) : (FormsBrowserMobius.Effect.SelectedCoeditType) -> SingleSource<out FormsBrowserMobius.Action> {
    override fun invoke(it: FormsBrowserMobius.Effect.SelectedCoeditType): SingleSource<out FormsBrowserMobius.Action> {
        // The uid is read once, so the lookup and the resulting action refer to the same type.
        val typeUid = it.fieldReportTypeEntity.uid
        return fieldReportsRepository.hasRecentCoeditForms(typeUid)
                .map(HasRecentCoeditFormsMapper(typeUid))
    }
}
