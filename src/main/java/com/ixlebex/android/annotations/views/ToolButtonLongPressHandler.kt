/*
 * Long-press handler that forwards a button's stored bounds and tool to the long-press callback.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.ixlebex.av2foundation.tools.Tool

internal class ToolButtonLongPressHandler(
    private val onLongPress: (Rect, Tool) -> Unit,
    private val rectState: MutableState<Rect>,
    private val rememberedToolState: MutableState<Tool>
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        // Unlike the tap handler, no enabled check applies here, and the press offset is ignored.
        onLongPress(rectState.value, rememberedToolState.value)
    }
}
