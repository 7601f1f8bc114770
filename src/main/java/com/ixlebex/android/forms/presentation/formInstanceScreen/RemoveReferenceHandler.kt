/*
 * Reads the reference fields from the loaded form data when invoked and passes them, with the view
 * model, to handleRemoveReferenceClick; canRemoveReference is passed along rather than checked
 * here.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.RenderData

internal class RemoveReferenceHandler(
    private val loaded: RenderData.FormDataLoaded,
    private val viewModel: FormInstanceScreenViewModel
) : () -> Unit {
    override fun invoke() {
        handleRemoveReferenceClick(
            loaded.canRemoveReference,
            loaded.referenceParentTypeLocalizedName,
            loaded.formName,
            loaded.templateName,
            loaded.formNumber,
            viewModel
        )
    }
}
