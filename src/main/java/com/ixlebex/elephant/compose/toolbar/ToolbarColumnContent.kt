/*
 * Builds a vertical toolbar entry as lazy-list content: an animated submenu column on top, a
 * divider while the submenu is open, and the main item at the bottom. One caller-owned
 * MutableState decides what is shown, and both the submenu's close callback and the main item's
 * click handler write it.
 */
package com.ixlebex.elephant.compose.toolbar

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixlebex.elephant.compose.theme.Theme

/**
 * Serves as a lazy list's content lambda; each invocation adds two items, or three while the
 * submenu is open, based on the state read at that moment.
 */
internal class ToolbarColumnContent(
    private val isSubmenuShown: MutableState<Boolean>,
    private val toolbarItem: ToolbarItemData
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item {
                // When the state is false the content is empty, so the submenu collapses with an
                // animation rather than disappearing abruptly.
                AnimatedContent(label = "", targetState = isSubmenuShown.value) { isSubmenuVisible ->
                    if (isSubmenuVisible) {
                        Column(
                            modifier = Modifier
                                .width(Theme.dimensions.toolbarSize)
                                .background(
                                    color = Theme.colors.backgroundPrimary,
                                    shape = RoundedCornerShape(Theme.dimensions.spacingXS)
                                ),
                            verticalArrangement = Arrangement.SpaceEvenly,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            ToolbarDataSubmenuItems(
                                toolbarItem = toolbarItem,
                                close = { isSubmenuShown.value = false }
                            )
                        }
                    }
                }
            }
            if (isSubmenuShown.value) item { ToolbarVerticalDivider(maxWidth = true) }
            item {
                ToolbarDataMainItem(
                    toolbarItem = toolbarItem,
                    isSubmenuShown = isSubmenuShown.value
                ) {
                    // A click on an already selected item only closes an open submenu, never reopens it
                    if (toolbarItem.submenuData.isNotEmpty() &&
                        (!toolbarItem.isSelected() || isSubmenuShown.value)
                    ) {
                        // Example: an unselected item with a closed submenu opens it on click; a
                        // selected item with a closed submenu stays closed; any open submenu
                        // closes.
                        isSubmenuShown.value = !isSubmenuShown.value
                    }
                    // Runs on every click after the toggle, including items without submenu
                    // entries.
                    toolbarItem.onClick()
                }
            }
        }
    }
}
