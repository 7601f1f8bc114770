/*
 * Handles UpdateDraftLastSubmittedBy by calling updateDraftLastSubmittedByToMe for the processor's
 * current instance and then returning Action.Nothing; the effect's contents are not read.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action

class UpdateDraftLastSubmittedByToAction(
    private val processor: FormInstanceProcessor
) : ((FormInstanceMobius.Effect.UpdateDraftLastSubmittedBy) -> Action) {
    override fun invoke(effect: FormInstanceMobius.Effect.UpdateDraftLastSubmittedBy): FormInstanceMobius.Action {
        processor.formRepository.updateDraftLastSubmittedByToMe(processor.instanceUid)
        return FormInstanceMobius.Action.Nothing
    }
}
