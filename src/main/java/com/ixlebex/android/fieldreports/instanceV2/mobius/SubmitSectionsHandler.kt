/*
 * Marks the given form sections COMPLETE through the form section repository, tagged with the
 * effect's operation description, and returns Nothing. Unlike sending sections back to editors, it
 * issues no form-level status action.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

internal class SubmitSectionsHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.SubmitSections) -> FormInstanceMobius.Action? {
  override fun invoke(it: FormInstanceMobius.Effect.SubmitSections): FormInstanceMobius.Action? {
    processor.formSectionRepository.updateStatus(
        it.updateSectionStatusOperationDescription,
        it.formUid,
        processor.instanceUid,
        FormSectionStatus.COMPLETE,
        it.sectionUids)
    return FormInstanceMobius.Action.Nothing
  }
}
