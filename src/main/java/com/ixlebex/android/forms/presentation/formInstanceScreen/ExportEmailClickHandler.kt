/*
 * Runs the export sheet's email callback, then dispatches a null sheet so the view model closes
 * the bottom sheet.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.RenderData
import com.ixlebex.android.forms.presentation.formInstanceScreen.bottomSheets.FormInstanceBottomSheet

internal class ExportEmailClickHandler(
    private val loaded: RenderData.FormDataLoaded,
    private val viewModel: FormInstanceScreenViewModel
) : () -> Unit {
    override fun invoke() {
        (loaded.formInstanceBottomSheet as FormInstanceBottomSheet.Export).onEmailClick()
        viewModel.dispatch(FormInstanceScreenViewModel.Action.SetFormInstanceBottomSheet(null))
    }
}
