/*
 * Maps each Unit emission to the dismiss-dialog event, ignoring its value.
 */
package com.ixlebex.android.components.documents

import kotlin.Unit

internal object DismissDialogMapper : (Unit) -> OpenEvent.DismissDialog {
    override fun invoke(it: Unit) = OpenEvent.DismissDialog
}
