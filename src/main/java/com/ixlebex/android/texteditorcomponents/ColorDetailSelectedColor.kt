/*
 * Builds a new Compose string state from a fixed initial value each time it is invoked.
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ColorDetailSelectedColor : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
