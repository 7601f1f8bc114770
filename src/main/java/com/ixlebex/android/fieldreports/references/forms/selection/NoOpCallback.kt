/*
 * Callback that does nothing when invoked.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
