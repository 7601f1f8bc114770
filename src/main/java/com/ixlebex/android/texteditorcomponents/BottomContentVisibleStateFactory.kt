/*
 * Creates a new Compose state for bottom content visibility that starts hidden (false) on every
 * call.
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object BottomContentVisibleStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
