/*
 * Copies a form instance for the current user and returns an action that navigates to the copy's
 * new uid.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

@Suppress("UNUSED_PARAMETER", "ClassNaming")
internal class CopyFormInstanceAction(
    private val processor: FormInstanceScreenProcessor
) : (FormInstanceScreenViewModel.Effect.CopyFormInstance) -> FormInstanceScreenViewModel.Action {

    override fun invoke(
        effect: FormInstanceScreenViewModel.Effect.CopyFormInstance
    ): FormInstanceScreenViewModel.Action {
        // The descriptions, source uid and PDF name come from the effect; only the user id is
        // looked up, from the current user repository.
        val newUid = processor.formInstanceRepository.pushCopyFormInstance(
            effect.copyInstanceOperationDescription,
            effect.copyValuesOperationDescription,
            effect.copiedFromDescription,
            effect.formInstanceUid,
            processor.currentUserRepository.currentUser()
                .single()
                .autodeskId,
            effect.pdfFileName
        )


        return FormInstanceScreenViewModel.Action.NavToFormInstanceScreen(newUid)
    }
}
