/*
 * Singleton zero-argument callback; invoking it changes nothing and returns immediately.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

internal object ReviewerItemNoOp3 : () -> Unit {
    override fun invoke() {
        // Intentionally left blank
    }
}
