/*
 * Predicate that is true only for the dismiss-dialog event.
 */
package com.ixlebex.android.components.documents

internal object IsDismissDialog : (OpenEvent) -> Boolean {
    override fun invoke(it: OpenEvent): Boolean = it == OpenEvent.DismissDialog
}
