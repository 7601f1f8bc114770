/*
 * Handles the auto-submit effect by asking the form repository to submit the given instance, then
 * returns Exit.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.core.forms.Status

internal class AutoSubmitFormEffectHandler(
    private val processor: FormInstanceProcessor) : (FormInstanceMobius.Effect.AutoSubmitForm) -> FormInstanceMobius.Action {
    override fun invoke(effect: FormInstanceMobius.Effect.AutoSubmitForm): FormInstanceMobius.Action {
        // The target status comes from the effect: IN_REVIEW when forms in review are allowed,
        // otherwise SUBMITTED.
        processor.formRepository.autoSubmit(
            effect.instanceUid,
            if (effect.allowFormInReviewStatus) {
                Status.IN_REVIEW
            } else {
                Status.SUBMITTED
            }
        )
        // Exit is reached only after autoSubmit returns; an exception from it propagates instead.
        return FormInstanceMobius.Action.Exit
    }
}
