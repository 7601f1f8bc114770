/*
 * Supplies a new Compose boolean state, starting false, every time it is invoked.
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ActionsVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
