/*
 * Holds a header button that flips between two icons on each click and reports the new state.
 * Because `toggled` is Compose state, any composable reading `imageVector` recomposes when it
 * changes.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector

internal class ToggleHeaderButton(
    private val toggleOnImageVector: ImageVector,
    private val toggleOffImageVector: ImageVector,
    override val enabled: Boolean = true,
    private val onToggle: (toggled: Boolean) -> Unit
) : HeaderButton.ImageButton {

    /**
     * Always starts false, so the off icon shows first, whatever state the caller holds.
     */
    private var toggled by mutableStateOf(false)

    override val imageVector: ImageVector
    @Composable get() {
        return if (toggled) toggleOnImageVector
        else toggleOffImageVector
    }

    /**
     * Flips the state before calling `onToggle`, so the callback receives the value now shown.
     */
    override fun onClick() {
        toggled = !toggled
        onToggle(toggled)
    }
}
