package com.ixlebex.android.annotations.views

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.annotations.viewmodels.ToolbarInteractor
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.tools.BoundToolMenu
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.av2foundation.tools.Tools
import kotlin.math.ceil

/**
 * This is the number of color swatches per row in a color option window, and it drives the row
 * count below.
 */
private const val OptionWindowChunkSize = 4
private val enabledColor = Color.White
private val disabledColor = Color.Gray
private val COMBINED_COLOR_VIEW_HEIGHT = 344.dp

private const val MAX_NUMBER_OF_FAVORITES = 3

private const val CreatePTTag = "create_pt_tag"

/**
 * The measurement tools menu.
 */
var measurementTools: BoundToolMenu = Tools.MeasurementMenu

/**
 * Every callback is empty, so nothing reacts to input routed through this interactor.
 */
private val previewIntercator: ToolbarInteractor =
    object : ToolbarInteractor {
        override fun toggleTextMeasurementDebugUi(show: Boolean) {
        }

        override fun selectColorType(colorType: AnnotationParentMobius.ColorPickerType) {
        }

        override fun selectBorderOpacity(alpha: Float) {
        }

        override fun selectBorderWidth(width: Float) {
        }

        override fun selectTextSize(size: Float) {
        }

        override fun moreMenuBackButton(moreMenu: Tool) {
        }

        override fun selectTextColor(color: AnnotationColor) {
        }

        override fun selectBorderColor(color: AnnotationColor) {
        }

        override fun selectFillColor(color: AnnotationColor) {
        }

        override fun selectFillOpacity(alpha: Float) {
        }

        override fun singleColorPopupOpened() {
        }

        override fun borderColorPopupOpened() {
        }

        override fun fillColorPopupOpened() {
        }

        override fun setFavoritePlacementRect(rect: Rect?) {
        }

        override fun selectTool(tool: Tool, selectedToolPlacementRect: Rect?, closeColorPopup: Boolean, dismissFavorite: Boolean) {
        }

        override fun setFavoriteTools(tools: List<Tool>) {
        }

        override fun showFavoriteButton(tool: Tool, isSubmenuFavorite: Boolean, placementRect: Rect) {
        }

        override fun hideFavoriteButton() {
        }

        override fun setFavoritedTool(favoriteTool: Boolean) {
        }

        override fun clearSelectedTool(closeColorPopup: Boolean, dismissFavorite: Boolean) {
        }

        override fun setIsInProgressTrackingMode(isInProgressTrackingMode: Boolean) {
        }

        override fun setFavoriteIsSubmenu(isSubmenuFavorite: Boolean) {
        }

        override fun setRedoVisible(visible: Boolean) {
        }

        override fun setCanCollapse(canCollapse: Boolean) {
        }

        override fun setIsInAssetsMode(isInAssetsMode: Boolean) {
        }

        override fun setSelectedToolPlacementRect(rect: Rect?) {
        }

        override fun undo(rect: Rect?) {
        }

        override fun redo() {
        }

        override fun expandToolbar(expand: Boolean, isUserAction: Boolean) {
        }
    }

/**
 * Resolves the placement and alignment for the content of an option window within a container.
 *
 * This function calculates the vertical offset for an option window so that it starts at the top
 * edge of the provided [placementRect], adjusting up or down as needed to remain fully visible
 * within the container boundaries. It takes both positive and negative offsets into account.
 * In addition, it returns an alignment for the content to be either anchored at the top or bottom
 * of the option window depending on available space.
 *
 */
fun computeOptionWindowOffsetAndContentAlignment(
    placementRect: Rect,
    density: Density,
    containerSize: ContainerSize,
    toolCount: Int,
    toolSize: Dp,
    isColorWindow: Boolean,
    combinedColorViewHeight: Dp?
): Pair<Modifier, Alignment> {
    // This stays TopStart unless the branch that anchors the window above the rect switches it to
    // BottomStart.
    var contentAlignment = Alignment.TopStart

    val containerHeight = containerSize.height
    val defaultOffset = with(density) { placementRect.top.toDp() }
    val placementRectBottom = with(density) {  placementRect.bottom.toDp() }

    // Color windows wrap every OptionWindowChunkSize swatches onto a new row. For example, 9
    // colors give ceil(9 / 4) = 3 rows. Other windows are always a single row.
    val rows = if (isColorWindow) {
        ceil(toolCount / OptionWindowChunkSize.toFloat()).toInt()
    } else {
        1
    }

    // A supplied combined color view height replaces the row-based estimate, but only for color
    // windows.
    val optionWindowHeight = if (isColorWindow && combinedColorViewHeight != null) {
        combinedColorViewHeight
    } else {
        toolSize * rows
    }
    // Example: with a 600dp container, a 200dp window and a rect top of 500dp, 500 + 200 exceeds
    // 600, so the second branch applies. If it falls back to clamping, the offset is 600 - 200 =
    // 400dp, which puts the window's bottom on the container's bottom edge.
    val yOffset = when {
        // option window bigger than drawing area
        optionWindowHeight > containerHeight -> 0.dp
        // option window underneath placement rect exceeds drawing area.
        defaultOffset + optionWindowHeight > containerHeight -> {
            val topSpaceAboveRect = containerHeight - placementRectBottom
            if (topSpaceAboveRect < optionWindowHeight) {
                // ensure bottom of option window does not exceed drawing area.
                containerHeight - optionWindowHeight
            } else {
                // position the option window with the bottom aligned to top edge of placement rect.
                val offset = -topSpaceAboveRect
                contentAlignment = Alignment.BottomStart

                offset
            }
        }
        else -> {
            defaultOffset
        }
    }

    // absoluteOffset is not mirrored in right-to-left layouts, so the x of 0 and the computed y
    // apply unchanged.
    val offsetModifier = Modifier
        .absoluteOffset(x = 0.dp, y = yOffset)
        .wrapContentWidth()
        .clip(RoundedCornerShape(6.dp))

    return offsetModifier to contentAlignment
}

@Composable
private fun favoriteButtonPosition(
    favoritesState: AnnotationToolbarViewModel.FavoritesState,
    selectedToolPlacementRect: Rect,
): Pair<Dp, Dp> {
    val toolSize = dimensionResource(id = R.dimen.toolbar_tool_size)
    val spacerSize = dimensionResource(id = R.dimen.toolbar_spacer_size)

    // A submenu favorite goes above the selected tool when a tool plus spacer fits above it, and
    // below the tool otherwise. Any other favorite sits one tool plus spacer to the left, level
    // with the tool's top.
    val position = if (favoritesState.isSubmenuFavorite()) {
        val totalToolSize = toolSize + spacerSize
        // The check is strictly greater than zero, so a tool exactly one tool plus spacer from the
        // top gets its favorite below.
        val showFavoriteButtonAboveTool = with(LocalDensity.current) {
            (selectedToolPlacementRect.top.toDp() - totalToolSize.value.dp) > 0.dp
        }
        Pair(
            with(LocalDensity.current) {
                selectedToolPlacementRect.left.toDp()
            },
            with(LocalDensity.current) {
                if (showFavoriteButtonAboveTool) {
                    selectedToolPlacementRect.top.toDp() - totalToolSize
                } else {
                    selectedToolPlacementRect.bottom.toDp() + spacerSize
                }
            }

        )
    } else {
        Pair(
            with(LocalDensity.current) {
                selectedToolPlacementRect.left.toDp() - (spacerSize + toolSize)
            },
            with(LocalDensity.current) {
                selectedToolPlacementRect.top.toDp()
            }
        )
    }
    return position
}

/**
 * Compute the number of tools of [toolSize] width that fit into [maxSize]
 * while accounting for 2 1.dp spacers and [toolbarPadding] on both sides
 */
fun findNumberOfTools(maxSize: Dp, toolSize: Dp, toolbarPadding: Dp): Int {
    // Example: maxSize 400dp, padding 8dp and toolSize 48dp leave 400 - 18 = 382dp, and 382 / 48 =
    // 7.96 is truncated to 7 tools. A partial slot never counts.
    val leftOverSize = (maxSize - (toolbarPadding * 2 + 1.dp * 2))
    return (leftOverSize / toolSize).toInt()
}

/**
 * Determine if the dialogue for the [FavoriteTool] has enough space on top of the selected [Tool]
 * to appear.
 * @return true if there's not enough space, false otherwise
 */
private fun showFavoriteMenuBelow(
    spacerSize: Dp,
    selectedToolPlacementRect: Rect,
    toolSize: Dp
) = selectedToolPlacementRect.top.dp < toolSize * 2 + spacerSize

/**
 * Lays out [tools] in reverse order in a horizontally scrolling row, with a divider before the
 * calibration tool and a back button at the end of a sub option window.
 */
@Composable
fun OptionWindow(
    tools: List<Tool>,
    modifier: Modifier,
    measurementToolsEnabled: Boolean,
    isSuboptionWindow: Boolean,
    onToolSelected: (Tool, Rect) -> Unit,
    onLongPress: (Tool, Rect) -> Unit
) {
    // The scroll position is remembered, so it survives recomposition while the tool list is
    // unchanged.
    val scrollState = rememberScrollState()
    val scrollModifier = modifier.horizontalScroll(scrollState)

    Row(
        modifier = scrollModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Display the option window from left to right.
        tools.reversed().forEach { tool ->
            if (tool == Tools.Calibration) {
                // The divider is inset by the toolbar padding at top and bottom. Its height is the
                // tool size minus both insets, so it spans the same height as a tool.
                Spacer(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(id = R.dimen.toolbar_padding))
                        .background(colorResource(id = R.color.charcoal))
                        .width(dimensionResource(R.dimen.annotation_toolbar_divider_size))
                        .height(
                            dimensionResource(id = R.dimen.toolbar_tool_size) -
                                dimensionResource(id = R.dimen.toolbar_padding) * 2
                        )
                )
            }

            // The flag disables only measurement tools. Every other tool stays enabled whatever
            // its value.
            val enabled =
                (measurementToolsEnabled || !isToolMeasurementTool(tool))

            GenericMenuItem(
                tool,
                null,
                onToolSelected = onToolSelected,
                enabled = enabled,
                onLongPress = onLongPress
            )
        }
        // A sub option window ends with a divider and a back button placed after all of its tools.
        if (isSuboptionWindow) {
            Spacer(
                modifier = Modifier
                    .padding(vertical = 2.dp)
                    .background(colorResource(id = R.color.charcoal))
                    .width(1.dp)
                    .height(dimensionResource(id = R.dimen.toolbar_tool_size) - 4.dp)
            )
            // The back button goes through the same onToolSelected callback as the tools, so the
            // callback receives BackTool and must handle it. Long presses on it are ignored.
            ToolButton(
                tool = BackTool,
                isSelected = false,
                enabled = true,
                onToolSelected = onToolSelected,
                onLongPress = { _, _ -> },
                iconDrawable = R.drawable.ic_chevron_right,
                contentDescription = R.string.annotation_deselect_all_button
            )
        }
    }
}
