/*
 * Hands each save button state straight to the fragment's bindSaveButtons method.
 */
package com.ixlebex.android.features.rfiv2.create

internal class SaveButtonStateBinder(
        fragment: RfiV2CreateFragment
) : (RfiV2CreateViewModel.SaveButtonState) -> Unit by fragment::bindSaveButtons {
}
