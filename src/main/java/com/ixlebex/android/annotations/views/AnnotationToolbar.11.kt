package com.ixlebex.android.annotations.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.av2foundation.tools.MenuItem
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.av2foundation.tools.ToolMenu
import com.ixlebex.av2foundation.tools.Tools
import timber.log.Timber

private fun computeOptionWindowType(
    surfaceState: AnnotationToolbarViewModel.SurfaceState,
    toolbarState: AnnotationToolbarViewModel.ToolbarState,
    tool: Tool?,
    colorPopup: AnnotationParentMobius.ColorPopup?,
    state: UndoRedoState
): OptionWindowType {
    val canBulkEditAssets = surfaceState.canBulkEditAssets
    return when {
        // Branches are checked top to bottom and the first match wins, so a PT menu, colour popup
        // or visible redo is only shown once the higher cases fail. The assets window needs all
        // three: assets mode, the selection menu, and no bulk asset editing.
        toolbarState.isInAssetsMode && (tool == Tools.selectionMenu && !canBulkEditAssets) ->
            OptionWindowType.ASSETS

        tool == Tools.ptShapesMenu -> OptionWindowType.PT
        colorPopup != null -> OptionWindowType.COLOR_POPUP
        state.isRedoEnabled && state.isRedoVisible -> OptionWindowType.REDO
        tool is ToolMenu -> OptionWindowType.TOOL_MENU
        else -> OptionWindowType.NONE
    }
}

private fun getAllNonFavoritedTools(allToolsInOrder: List<Tool>, favoriteTools: List<Tool>): List<Tool> {
    val nonFavoritedTools = allToolsInOrder.filter { !favoriteTools.contains(it) }.toMutableList()
    // The freeform menu itself is dropped once every tool it holds is a favorite
    if (favoriteTools.containsAll(Tools.freeformMenu.tools)) {
        nonFavoritedTools.remove(Tools.freeformMenu)
    }
    return nonFavoritedTools
}

@Composable
fun GenericMenuItem(
    menuItem: MenuItem,
    tool: Tool?,
    favoriteToolSelection: Boolean? = null,
    isEnabled: Boolean,
    onToolSelected: (Tool, Boolean) -> Unit,
    onLongPress: (Tool, Boolean) -> Unit,
) {
    // While plain selection is active and was not picked from favorites, the selection menu slot
    // stays highlighted as the menu itself rather than showing the selection tool.
    if (tool == Tools.selection && favoriteToolSelection != true && menuItem == Tools.selectionMenu) {
        ToolButton(
            tool = Tools.selectionMenu,
            selected = true,
            enabled = isEnabled,
            onToolSelected = onToolSelected,
            onLongPress = onLongPress
        )
    } else if (menuItem == Tools.SEPERATOR) {
        HorizontalLineDivider()
    } else if (menuItem is MoreMenu) {
        // The more-menu slot takes the active tool's icon when that tool sits in it directly or
        // one level down in a submenu. A ToolMenu or a favorites pick keeps the more-menu icon
        // instead.
        if (tool != null && tool !is ToolMenu && favoriteToolSelection != true && (menuItem.contains(
                tool
            ) || menuItem.tools.filterIsInstance<ToolMenu>().any {
                it.contains(
                    tool
                )
            })
        ) {
            ToolButton(
                tool = tool,
                selected = true,
                enabled = isEnabled,
                onToolSelected = onToolSelected,
                onLongPress = onLongPress,
            )
        } else {
            // Only this branch passes its own icon and content description, so the more-menu keeps
            // them when no contained tool is shown.
            ToolButton(
                tool = menuItem,
                selected = tool == menuItem,
                enabled = isEnabled,
                contentDescriptionRes = menuItem.contentDescriptionRes,
                onToolSelected = onToolSelected,
                onLongPress = onLongPress,
                resId = menuItem.resId
            )
        }
    } else if (menuItem is ToolMenu) {
        // A submenu slot shows whichever of its tools is active, unless that tool was picked from
        // favorites.
        if (tool != null && favoriteToolSelection != true && menuItem.contains(tool)) {
            ToolButton(
                tool = tool,
                selected = true,
                enabled = isEnabled,
                onToolSelected = onToolSelected,
                onLongPress = onLongPress,
            )
        } else {
            ToolButton(
                tool = menuItem,
                selected = tool == menuItem,
                enabled = isEnabled,
                onToolSelected = onToolSelected,
                onLongPress = onLongPress
            )
        }
    } else if (menuItem is Tool) {
        ToolButton(
            tool = menuItem,
            selected = tool == menuItem,
            enabled = isEnabled,
            onToolSelected = onToolSelected,
            onLongPress = onLongPress,
        )
    } else {
        // An unrecognised item draws nothing; the failure is only logged.
        Timber.e("Could not figure out what tool we're trying to draw. MenuItem: $menuItem")
    }
}

/**
 * A tool listed directly in moreMenuItems returns false; only tools inside a nested ToolMenu
 * count. Null input also returns false.
 */
private fun isToolASubmenuTool(tool: Tool?, moreMenuItems: List<Tool>?): Boolean {
    if (tool == null || moreMenuItems == null) {
        return false
    }
    return moreMenuItems.filterIsInstance<ToolMenu>().any { it.contains(tool) }
}


@Composable
fun MoreMenu(
    modifier: Modifier = Modifier,
    tool: Tool?,
    favoriteToolSelection: Boolean,
    moreMenu: MenuItem,
    onToolSelected: (Tool, Boolean) -> Unit,
    onLongPress: (Tool, Boolean) -> Unit,
) {
    // Always enabled, and sized to one toolbar tool in width.
    DefaultContainer(
        modifier = modifier,
        enabled = true,
    ) {
        val containerSize = dimensionResource(R.dimen.toolbar_tool_size)
        Box(
            modifier = Modifier
                .width(containerSize)
        ) {
            GenericMenuItem(
                menuItem = moreMenu,
                tool = tool,
                favoriteToolSelection = favoriteToolSelection,
                isEnabled = true,
                onToolSelected = onToolSelected,
                onLongPress = onLongPress
            )
        }
    }
}
