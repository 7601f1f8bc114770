/*
 * Creates a new integer Compose state for a maximum height that starts at 0 on every call.
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object MaxHeightStateFactory : () -> MutableIntState {
    override fun invoke(): MutableIntState {
        return mutableIntStateOf(0)
    }
}
