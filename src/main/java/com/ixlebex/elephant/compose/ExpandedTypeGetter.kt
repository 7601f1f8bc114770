/*
 * Getter that returns the expanded type held by the state at call time, not at construction.
 */
package com.ixlebex.elephant.compose

import androidx.compose.runtime.MutableState

private class ExpandedTypeGetter(
    private val expandedTypeDelegate: MutableState<ExpandedType>,
) : () -> ExpandedType {
    override fun invoke(): ExpandedType = expandedTypeDelegate.value
}
