/*
 * Passes a message to the fragment's toast display as a callback.
 */
package com.ixlebex.android.sheets

private class ShowToastReference(private val fragment: AcsSheetFragment): (String) -> Unit {
    override fun invoke(message: String) {
        fragment.showToast(message)
    }
}
