/*
 * Maps each Long emission, whatever its value, to the show-dialog event.
 */
package com.ixlebex.android.components.documents

internal object ShowDialogMapper : (Long) -> OpenEvent.ShowDialog {
    override fun invoke(it: Long): OpenEvent.ShowDialog = OpenEvent.ShowDialog
}
