package com.ixlebex.alloy.compose.widget.tabs

import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * The Suppress is needed because backticked names like lambda-1 break property naming rules.
 */
@Suppress("ObjectPropertyName")
object ComposableSingletonsAlloyTabsFoundationKt {
    // Empty slot content that ignores its index.
    internal var `lambda-1`: @Composable (Int) -> Unit = {}

    /**
     * Also an empty slot that ignores its index.
     */
    internal var `lambda-2`: @Composable (Int) -> Unit = {}

    // Divider drawn below the tab row.
    internal var `lambda-3`: @Composable () -> Unit = {
        TabRowDefaults.Divider(color = AlloyTheme.colors.tertiary_07_200)
    }
}
