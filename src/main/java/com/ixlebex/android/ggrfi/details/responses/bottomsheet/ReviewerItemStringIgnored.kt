package com.ixlebex.android.ggrfi.details.responses.bottomsheet

/**
 * Accepts a string and discards it, so nothing is updated.
 */
internal object ReviewerItemStringIgnored : (String) -> Unit {
    override fun invoke(p1: String) {
        // Intentionally left blank
    }
}
