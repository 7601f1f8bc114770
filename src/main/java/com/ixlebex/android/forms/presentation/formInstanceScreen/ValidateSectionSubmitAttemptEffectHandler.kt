/*
 * Turns a ValidateSectionSubmitAttempt effect into one SetSubmitSectionAttemptResult action. It
 * asks the processor's section repository for the status of the other sections and its form
 * instance repository for the items this section still requires. Both answers go into the returned
 * action.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

import kotlin.jvm.internal.Lambda

internal class ValidateSectionSubmitAttemptEffectHandler(
    private val processor: FormInstanceScreenProcessor
) : Lambda<FormInstanceScreenViewModel.Action>(1),
    (FormInstanceScreenViewModel.Effect.ValidateSectionSubmitAttempt) -> FormInstanceScreenViewModel.Action {

    override fun invoke(
        effect: FormInstanceScreenViewModel.Effect.ValidateSectionSubmitAttempt
    ): FormInstanceScreenViewModel.Action {
        // True when every other section of the form is already complete
        val sectionIsComplete = processor.formSectionRepository
            .getOtherSectionStatusByFormUid(FormUid(effect.formNativeFormUid.uidString), effect.formSectionUid)
            .list()
            .all { it.status == FormSectionStatus.COMPLETE }

        // Only the current section is checked here, and the attachment flag from the effect is
        // passed through unchanged.
        val incompleteSectionsAndItems = processor.formInstanceRepository.getSectionRequiredItems(
            formInstanceUid = effect.formInstanceUid,
            formLayoutUid = effect.formLayoutUid,
            formSectionUid = effect.formSectionUid,
            isFormsAttachmentComponentEnabled = effect.isFormsAttachmentComponentEnabled
        )

        // isLastSection carries the other-sections check, and all on an empty list is true. So a
        // form whose only section is this one always reports it as the last.
        return FormInstanceScreenViewModel.Action.SetSubmitSectionAttemptResult(
            formRequiredItems = incompleteSectionsAndItems,
            formSectionUid = effect.formSectionUid,
            sectionNumber = effect.sectionNumber,
            isLastSection = sectionIsComplete
        )
    }
}
