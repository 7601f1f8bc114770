package com.ixlebex.android.annotations.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.av2foundation.tools.MenuItem
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.av2foundation.tools.Tools

@Composable
fun FavoritesToolbar(
    modifier: Modifier = Modifier,
    selectedTool: Tool?,
    tools: List<MenuItem>,
    measurementToolsEnabled: Boolean,
    onToolSelected: (Tool?, MenuItem) -> Unit,
    onLongPress: (MenuItem, Tool) -> Unit
) {
    DefaultContainer(
        modifier,
        true
    ) {
        val commonModifier = Modifier.width(dimensionResource(id = R.dimen.toolbar_tool_size))
        // The list always ends with the separator, even when there are no favorites.
        val items = tools + Tools.SEPERATOR
        items.forEach {
            Box(modifier = commonModifier) {
                // Enabled unless measurement tools are off and this item is a measurement tool.
                // The third argument is true only when the selected tool is one of these
                // favorites.
                GenericMenuItem(
                    it,
                    selectedTool,
                    tools.filterIsInstance<Tool>().contains(
                        selectedTool
                    ),
                    measurementToolsEnabled || !isToolMeasurementTool(
                        it as? Tool
                    ),
                    onToolSelected,
                    onLongPress
                )
                // Every favorite gets a star; the separator does not
                if (it != Tools.SEPERATOR) {
                    TinyStarView()
                }
            }
        }
    }
}

@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    selectedTool: Tool?,
    favoriteToolSelection: Boolean,
    tools: List<MenuItem>,
    isAssetsOrPtMode: Boolean,
    onToolSelected: (Tool?, MenuItem) -> Unit,
    onLongPress: (MenuItem, Tool) -> Unit
) {
    DefaultContainer(
        modifier,
        true
    ) {
        val toolWidth = Modifier.width(dimensionResource(id = R.dimen.toolbar_tool_size))
        // In assets or PT mode the selection menu comes first. Otherwise it comes last.
        val toolBars = if (isAssetsOrPtMode) {
            listOf(
                Tools.selectionMenu,
                Tools.SEPERATOR
            ) + tools
        } else {
            // The separator is added only when there are tools, so an empty list shows the
            // selection menu without a stray leading separator.
            if (tools.isNotEmpty()) {
                tools + listOf(Tools.SEPERATOR, Tools.selectionMenu)
            } else {
                tools + listOf(Tools.selectionMenu)
            }
        }
        toolBars.forEach {
            Box(toolWidth) {
                GenericMenuItem(
                    it,
                    selectedTool,
                    favoriteToolSelection,
                    true,
                    onToolSelected,
                    onLongPress
                )
            }
        }
    }
}

@Composable
private fun FavoriteButton(
    favoritesState: AnnotationToolbarViewModel.FavoritesState,
    modifier: Modifier,
    onFavoritePress: (Tool?) -> Unit
) {
    favoritesState.apply {
        // Nothing is drawn until a placement rect exists.
        val rect = favoritePlacementRect ?: return
        val (x, y) = favoriteButtonPosition(rect)
        // The caller's modifier is chained after the clip, so it is clipped to the rounded
        // corners.
        val finalModifier = Modifier.absoluteOffset(x = x, y = y)
            .clip(
                RoundedCornerShape(
                    dimensionResource(id = R.dimen.toolbar_rounded_corner)
                )
            )
            .then(modifier)

            // Without a tool to favorite or unfavorite, no button is shown.
            toolToFavoriteOrUnfavorite?.let {
            FavoriteButton(
                finalModifier,
                favorites.contains(it),
                onFavoritePress,
                it
            )
        }
    }
}
