package com.ixlebex.assets.utils.panels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

/**
 * Holds the open state of a panel scaffold. Can be used to open or close the panel.
 */
data class PanelScaffoldState(private val open: MutableState<Boolean>) {

    /**
     * Returns the state holder itself, so composables reading value recompose when it changes.
     */
    fun isOpen() = open

    fun open() {
        open.value = true
    }

    fun close() {
        open.value = false
    }

    companion object {
        /**
         * Restore copies only the saved value into a fresh state object.
         */
        val Saver = Saver<PanelScaffoldState, MutableState<Boolean>>(
            save = {
                it.open
            },
            restore = {
                PanelScaffoldState(mutableStateOf(it.value))
            }
        )
    }
}
