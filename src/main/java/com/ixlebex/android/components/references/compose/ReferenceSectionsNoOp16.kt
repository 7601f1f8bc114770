/*
 * Callback with no parameters that performs no action when invoked.
 */
package com.ixlebex.android.components.references.compose

internal object ReferenceSectionsNoOp16 : () -> Unit {
    override fun invoke() {}
}
