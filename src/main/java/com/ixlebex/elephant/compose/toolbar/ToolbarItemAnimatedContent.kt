/*
 * Wraps one toolbar item in an AnimatedContent keyed on its submenu flag, so flipping submenuState
 * animates between the two states. Each state goes to a fresh ToolbarSubmenuContent, which draws
 * the submenu row when the flag is true and nothing otherwise.
 */
package com.ixlebex.elephant.compose.toolbar

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ToolbarItemAnimatedContent(
    private val toolbarItem: ToolbarItemData,
    private val submenuState: MutableState<Boolean>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        AnimatedContent(
            targetState = submenuState.value,
            label = "",
        ) { showSubmenu ->
            with(
                ToolbarSubmenuContent(
                    toolbarItem = toolbarItem,
                    submenuState = submenuState,
                )
            ) {
                invoke(showSubmenu = showSubmenu)
            }
        }
    }
}
