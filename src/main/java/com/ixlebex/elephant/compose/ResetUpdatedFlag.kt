/*
 * Clears the shared per-gesture flag so the next drag can update the expanded type again.
 */
package com.ixlebex.elephant.compose

import kotlin.jvm.internal.Ref

internal class ResetUpdatedFlag(
    private val isUpdated: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        isUpdated.element = false
    }
}
