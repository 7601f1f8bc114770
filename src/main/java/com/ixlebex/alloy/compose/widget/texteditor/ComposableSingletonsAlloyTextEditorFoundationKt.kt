package com.ixlebex.alloy.compose.widget.texteditor

import androidx.compose.runtime.Composable

/**
 * The lambda captures no state, so one shared instance can serve every caller.
 */
object ComposableSingletonsAlloyTextEditorFoundationKt {
    // Decoration box that only draws the inner text field
    internal val lambda1: @Composable (@Composable () -> Unit) -> Unit =
        @Composable { innerTextField ->
          innerTextField()
        }
}
