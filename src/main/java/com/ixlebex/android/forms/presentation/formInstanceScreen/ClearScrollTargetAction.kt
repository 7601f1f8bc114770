/*
 * Clears the pending scroll target by dispatching a null field uid to the view model.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

class ClearScrollTargetAction(
    private val viewModel: FormInstanceScreenViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.dispatch(
            FormInstanceScreenViewModel.Action.SetScrollTargetFormFieldUid(null)
        )
    }
}
