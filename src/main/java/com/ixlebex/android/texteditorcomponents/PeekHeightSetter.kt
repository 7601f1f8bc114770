/*
 * Exposes a Dp MutableState as a (Dp) -> Unit setter, so peek height changes can be passed around
 * as a callback.
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

private class PeekHeightSetter(private val peekHeight: MutableState<Dp>) : (Dp) -> Unit {
    override fun invoke(height: Dp) {
        peekHeight.value = height
    }
}
