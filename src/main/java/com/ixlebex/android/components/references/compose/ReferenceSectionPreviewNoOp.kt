/*
 * Callback with no parameters, used by previews, that does nothing when invoked.
 */
package com.ixlebex.android.components.references.compose

internal object ReferenceSectionPreviewNoOp : () -> Unit {
    override fun invoke() {}
}
