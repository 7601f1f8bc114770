package com.ixlebex.android.annotations.views

import androidx.compose.ui.geometry.Rect
import com.ixlebex.av2foundation.tools.Tool

/**
 * Takes a nullable rect, so it can fill any slot that needs this click signature.
 */
@Suppress("EmptyFunctionBlock")
internal object OptionWindowNoOp : (Rect?, Tool) -> Unit {
    /** Do nothing on this type of click. */
    override fun invoke(rect: Rect?, tool: Tool) { }
}
