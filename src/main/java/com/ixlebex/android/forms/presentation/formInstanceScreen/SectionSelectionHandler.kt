/*
 * Reports a section's selection toggle to the screen view model.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.FormSectionUid

internal class SectionSelectionHandler(
    private val viewModel: FormInstanceScreenViewModel
) : (FormSectionUid, Boolean) -> Unit {

    override fun invoke(formSectionUid: FormSectionUid, isSelected: Boolean) {
        // The action takes the flag first and the uid second, the reverse of this callback's
        // parameter order.
        viewModel.dispatch(
            FormInstanceScreenViewModel.Action.SetFormSectionSelectionState(
                isSelected,
                formSectionUid
            )
        )
    }
}
