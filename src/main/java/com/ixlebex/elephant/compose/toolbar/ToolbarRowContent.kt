/*
 * Builds a horizontal toolbar entry as lazy-list content: header, then a divider only while the
 * submenu state is true, then the submenu body, with header and body receiving the same mutable
 * state.
 */
package com.ixlebex.elephant.compose.toolbar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class ToolbarRowContent(
    private val isSubmenuShown: MutableState<Boolean>,
    private val toolbarItem: ToolbarItemData
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item { ToolbarItemHeader(isSubmenuShown, toolbarItem) }
            if (isSubmenuShown.value) item { ToolbarHorizontalDivider(maxHeight = true) }
            item { ToolbarSubmenuBody(toolbarItem, isSubmenuShown) }
        }
    }
}
