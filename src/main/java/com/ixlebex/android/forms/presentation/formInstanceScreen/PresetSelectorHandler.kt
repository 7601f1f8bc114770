/*
 * Forwards each preset selector argument unchanged to the shared forms view model as a dispatched
 * action, keeping no state of its own between calls.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.FormFieldPresetSelectorArg
import com.ixlebex.android.forms.presentation.shared.FormsViewModel

internal class PresetSelectorHandler(
    private val sharedViewModel: FormsViewModel
) : (FormFieldPresetSelectorArg) -> Unit {
    override fun invoke(it: FormFieldPresetSelectorArg) {
        sharedViewModel.dispatch(
            FormsViewModel.Action.SetFormFieldPresetSelectorArg(it)
        )
    }
}
