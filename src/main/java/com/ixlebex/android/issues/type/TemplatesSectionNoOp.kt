/*
 * Zero-argument callback that does nothing when invoked, for any caller needing one.
 */
package com.ixlebex.android.issues.type

internal object TemplatesSectionNoOp : () -> Unit {
    override fun invoke() {}
}
