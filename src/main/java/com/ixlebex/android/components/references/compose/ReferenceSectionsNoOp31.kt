/*
 * Callback with no parameters that does nothing each time it is invoked.
 */
package com.ixlebex.android.components.references.compose

internal object ReferenceSectionsNoOp31 : () -> Unit {
    override fun invoke() {}
}
