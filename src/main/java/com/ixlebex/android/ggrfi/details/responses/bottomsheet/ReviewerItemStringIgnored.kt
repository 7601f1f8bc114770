/*
 * Singleton string callback that discards whatever value it receives.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

internal object ReviewerItemStringIgnored : (String) -> Unit {
    override fun invoke(value: String) {
        // Intentionally left blank
    }
}
