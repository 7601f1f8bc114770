/*
 * Opens the confirmation dialog for sending selected sections back to editors by dispatching it
 * through the screen view model, with the selected sections' labels keyed and ordered by display
 * index.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import android.content.Context
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.RenderData
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.RenderData.FormDataLoaded.NativeFormDataLoaded
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.FormInstanceDialog

internal class SendBackToEditorsHandler(
    private val loaded: RenderData.FormDataLoaded,
    private val viewModel: FormInstanceScreenViewModel,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        viewModel.dispatch(
            FormInstanceScreenViewModel.Action.SetFormInstanceDialog(
                FormInstanceDialog.SendBackToEditorsConfirm(
                    (loaded as NativeFormDataLoaded).formLayoutSections.filter {
                        it.id in loaded.formSectionsSelected
                    }.associate {
                        it.displayIndex to it.getLocalizedLabel(context.resources)
                    }.toSortedMap()
                )
            )
        )
    }
}
