/*
 * Callback with no parameters whose invocation has no effect at all.
 */
package com.ixlebex.android.components.references.compose

internal object ReferenceSectionsNoOp22 : () -> Unit {
    override fun invoke() {}
}
