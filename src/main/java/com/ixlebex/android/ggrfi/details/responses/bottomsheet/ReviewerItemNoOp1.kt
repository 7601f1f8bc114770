/*
 * Singleton zero-argument callback whose invocation has no effect at all.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

internal object ReviewerItemNoOp1 : () -> Unit {
    override fun invoke() {
        // Intentionally left blank
    }
}
