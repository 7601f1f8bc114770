package com.ixlebex.alloy.compose.widget.texteditor

import androidx.compose.runtime.Composable

/**
 * Calls innerTextField exactly once, as a text field decoration box must; adds nothing around it.
 */
object ComposableSingletonsAlloyTextEditorKt {
    // Decoration box that only draws the inner text field
    internal val lambda1: @Composable (@Composable () -> Unit) -> Unit =
        @Composable { innerTextField ->
          innerTextField()
        }
}
