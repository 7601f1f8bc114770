package com.ixlebex.alloy.compose.widget.tabs

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName")
object ComposableSingletonsAlloyTabsKt {
    // Empty slot content that ignores its index.
    internal var `lambda-1`: @Composable (Int) -> Unit = {}

    /**
     * Also empty and ignores its index, like lambda-1.
     */
    internal var `lambda-2`: @Composable (Int) -> Unit = {}
}
