/*
 * Callback with no parameters that only returns Unit and does nothing else.
 */
package com.ixlebex.android.components.references.compose

internal object MarkupItemsSectionNoOp : () -> Unit {
    override operator fun invoke() = Unit
}
