/*
 * Tap handler that reports a tool button's stored bounds and tool, but only while the button is
 * enabled.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.ixlebex.av2foundation.tools.Tool

internal class ToolButtonClickHandler(
    private val onToolSelected: (Rect, Tool) -> Unit,
    private val isToolEnabledState: MutableState<Boolean>,
    private val rectState: MutableState<Rect>,
    private val rememberedToolState: MutableState<Tool>
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        // The states are read at tap time, so the latest bounds and tool are used; the tap offset
        // is ignored.
        if (isToolEnabledState.value) {
            onToolSelected(
                rectState.value,
                rememberedToolState.value
            )
        }
    }
}
