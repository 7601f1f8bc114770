/*
 * Dispatches to the shared forms view model, not this screen's own, setting a signature argument
 * that marks the loaded form instance as submitting.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formSignatureScreen.FormSignatureArg
import com.ixlebex.android.forms.presentation.shared.FormsViewModel

class SubmitSignatureAction(
    private val sharedViewModel: FormsViewModel,
    private val loaded: FormInstanceScreenViewModel.RenderData.FormDataLoaded
) : () -> Unit {
    override operator fun invoke() {
        // Only the instance uid is taken from loaded; the signature argument carries no other data
        // from it.
        sharedViewModel.dispatch(
            FormsViewModel.Action.SetFormSignatureArg(
                FormSignatureArg.Submitting(
                    loaded.formInstanceUid
                )
            )
        )
    }
}
