/*
 * Dispatches a submit-section-attempt action to the screen view model with the section uid and
 * number it receives, passing both on without checking them.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.FormSectionUid

internal class SectionAttemptSubmitHandler(
    private val viewModel: FormInstanceScreenViewModel
) : (FormSectionUid, Int) -> Unit {
    override fun invoke(formSectionUid: FormSectionUid, sectionNumber: Int) {
        viewModel.dispatch(
            FormInstanceScreenViewModel.Action.SubmitSectionAttempt(
                formSectionUid,
                sectionNumber
            )
        )
    }
}
