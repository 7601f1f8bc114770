/*
 * Reopens the given form sections by marking them INCOMPLETE, then asks the loop to move the whole
 * form back to DRAFT.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.core.forms.Status
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

internal class SendSectionsBackToEditorsHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.SendSectionsBackToEditors) -> FormInstanceMobius.Action? {
  override fun invoke(it: FormInstanceMobius.Effect.SendSectionsBackToEditors):
      FormInstanceMobius.Action? {
    processor.formSectionRepository.updateStatus(
        it.updateSectionStatusOperationDescription,
        it.formUid,
        processor.instanceUid,
        FormSectionStatus.INCOMPLETE,
        it.sectionUids)
    // The form status change is returned as a SetStatus action instead of being applied here. It
    // carries its own operation description, separate from the one used for the section update.
    return FormInstanceMobius.Action.SetStatus(Status.DRAFT, it.updateFormStatusOperationDescription)
  }
}
