/*
 * Singleton zero-argument callback that does nothing when it is invoked.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

internal object ReviewerItemNoOp2 : () -> Unit {
    override fun invoke() {
        // Intentionally left blank
    }
}
