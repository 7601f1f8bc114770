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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import com.ixlebex.android.annotations.ext.toColorInt
import com.ixlebex.av2foundation.annotations.ColorType
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixlebex.av2foundation.tools.MenuItem
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.tools.ToolMenu
import androidx.compose.foundation.layout.fillMaxHeight
import com.ixlebex.av2foundation.measurements.UncalibratedContext
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import com.ixlebex.android.annotations.ext.contentDescriptionRes
import com.ixlebex.android.annotations.ext.toResource
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.collectAsState
import timber.log.Timber
import androidx.compose.material.Switch
import androidx.compose.ui.layout.boundsInWindow
import android.annotation.SuppressLint
import android.widget.FrameLayout
import androidx.compose.ui.composed
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Number of colors per row when a color option window's height is estimated, so 10 colors make
 * ceil(10 / 4) = 3 rows.
 */
private const val OptionWindowChunkSize = 4
/**
 * Tint for enabled tool icons. The favorite star and the collapse chevron use it too.
 */
private val enabledColor = Color.White
/**
 * Tint ToolButton applies to icons whose isEnabled flag is false, for example measurement tools
 * while the surface is uncalibrated.
 */
private val disabledColor = Color.Gray
/**
 * Fixed height of the combined color view. It replaces the rows-times-tool-size estimate whenever
 * that view can be shown.
 */
private val COMBINED_COLOR_VIEW_HEIGHT = 344.dp

private const val MAX_NUMBER_OF_FAVORITES = 3

private const val CreatePTTag = "create_pt_tag"

/**
 * The measurement tools menu.
 */
var measurementTools: BoundToolMenu = Tools.measurementMenu

/**
 * A do-nothing ToolbarInteractor used only by PreviewAnnotationToolbar, so the preview can compose
 * the whole toolbar without a view model; every callback ignores its arguments.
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
    // Stays TopStart unless the window has to be flipped so that it ends at the placement rect;
    // only that branch switches it to BottomStart.
    var contentAlignment = Alignment.TopStart

    val containerHeight = containerSize.height
    // By default the window's top lines up with the top of the tapped tool, converted from pixels
    // to dp.
    val defaultOffset = with(density) { placementRect.top.toDp() }
    val placementRectBottom = with(density) {  placementRect.bottom.toDp() }

    // Color windows wrap their swatches into rows of OptionWindowChunkSize; tool menus are a
    // single horizontal row, so they count as one row whatever their length.
    val rows = if (isColorWindow) {
        ceil(toolCount / OptionWindowChunkSize.toFloat()).toInt()
    } else {
        1
    }

    // The combined color view has a fixed height, so the row estimate is ignored for it.
    val optionWindowHeight = if (isColorWindow && combinedColorViewHeight != null) {
        combinedColorViewHeight
    } else {
        toolSize * rows
    }
    // Cases are checked in order. Example with a 600dp container and a 132dp window: a rect
    // spanning 540dp to 584dp hits the second case (540 + 132 > 600); its bottom 584 is not below
    // 132, so the offset becomes -(600 - 584) = -16dp with BottomStart content. A rect at 100dp
    // gives the default offset of 100dp.
    val yOffset = when {
        // option window bigger than drawing area
        optionWindowHeight > containerHeight -> 0.dp
        // option window underneath placement rect exceeds drawing area.
        defaultOffset + optionWindowHeight > containerHeight -> {
            // Distance from the rect's bottom edge to the bottom of the container. It is negated
            // below to lift the window.
            val topSpaceAboveRect = containerHeight - placementRectBottom
            // Example: a 400dp container, a rect from 260dp to 304dp and a 344dp window. Since 304
            // < 344, the offset is 400 - 344 = 56dp, which puts the window's bottom on the
            // container's bottom.
            if (placementRectBottom < optionWindowHeight) {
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

    // Only the vertical position is set here; x stays 0, so the window's horizontal place comes
    // from the parent Row that aligns it against the toolbar.
    val offsetModifier = Modifier
        .absoluteOffset(x = 0.dp, y = yOffset)
        .wrapContentWidth()
        .clip(RoundedCornerShape(6.dp))

    // Callers chain this modifier before their own and pass the alignment to the window content,
    // so both values must be used together.
    return offsetModifier to contentAlignment
}

/**
 * Returns the (x, y) absolute offset for the favorite button. A submenu favorite sits at the
 * tool's left edge, above the tool when the tool's top minus one tool plus one spacer is still
 * positive, and otherwise just below it. Any other favorite sits one tool plus one spacer to the
 * left of the tool, level with its top. Example with a 44dp tool and a 4dp spacer: a submenu tool
 * whose top is at 30dp gives 30 - 48 < 0, so the button goes below it.
 */
@Composable
private fun favoriteButtonPosition(
    favoritesState: AnnotationToolbarViewModel.FavoritesState,
    selectedToolPlacementRect: Rect,
): Pair<Dp, Dp> {
    val toolSize = dimensionResource(id = R.dimen.toolbar_tool_size)
    val spacerSize = dimensionResource(id = R.dimen.toolbar_spacer_size)

    val position = if (favoritesState.isSubmenuFavorite) {
        val totalToolSize = toolSize + spacerSize
        // totalToolSize.value.dp is the same Dp as totalToolSize; the test only asks whether a
        // button placed above would begin below the container top.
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
    // Example: maxSize 600dp, padding 8dp and tool 44dp leave 600 - (16 + 2) = 582dp, and 582 / 44
    // = 13.2 truncates to 13 tools. Truncation goes toward zero, so a leftover more than one tool
    // below zero gives a negative count.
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
    onToolSelected: (Tool, Rect?) -> Unit,
    onLongPress: (Tool, Rect?) -> Unit
) {
    // The scroll state is remembered, so the horizontal scroll position of a long menu survives
    // recomposition while the window stays open.
    val scrollState = rememberScrollState()
    val scrollModifier = modifier.horizontalScroll(scrollState)

    Row(
        modifier = scrollModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Display the option window from left to right.
        tools.reversed().forEach { tool ->
            if (tool == Tools.calibration) {
                // Vertical charcoal divider that sets the calibration tool apart. It is as tall as
                // a tool minus the padding at top and bottom.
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

            // Only measurement tools are disabled when measurements are off; isToolMeasurementTool
            // leaves calibration out, so calibration stays tappable on an uncalibrated surface.
            val enabled =
                (measurementToolsEnabled || !isToolMeasurementTool(tool))

            // No selected tool is passed, so no item in an option window is drawn highlighted.
            GenericMenuItem(
                tool,
                null,
                onToolSelected = onToolSelected,
                isEnabled = enabled,
                onLongPress = onLongPress
            )
        }
        // A menu opened from inside the more menu gets a divider and a back button. The BackTool
        // tap reaches ToolbarAndPopups, which calls moreMenuBackButton.
        if (isSuboptionWindow) {
            Spacer(
                modifier = Modifier
                    .padding(vertical = 2.dp)
                    .background(colorResource(id = R.color.charcoal))
                    .width(1.dp)
                    .height(dimensionResource(id = R.dimen.toolbar_tool_size) - 4.dp)
            )
            // The back button ignores long presses, so it can never offer the favorite button.
            ToolButton(
                tool = BackTool,
                isSelected = false,
                isEnabled = true,
                onToolSelected = onToolSelected,
                onLongPress = { _, _ -> },
                resource = R.drawable.ic_chevron_right,
                contentDescriptionRes = R.string.annotation_deselect_all_button
            )
        }
    }
}

/**
 * Single swatch that stands in for both the border and fill buttons when the combined color button
 * is available; tapping it reports its bounds so the popup can be placed next to it.
 */
@Composable
fun SingleColorButton(
    modifier: Modifier = Modifier,
    borderColor: AnnotationColor,
    popup: AnnotationParentMobius.ColorPopup?,
    onColorButtonSelectedFn: (Rect?) -> Unit
) {
    // A plain local, not Compose state: layout writes the button's root bounds into it and the
    // click reads them. It is reset to null on each recomposition until the next layout pass.
    var rect: Rect? = null
    // The button background is highlighted while colorPopup equals ColorPopup.FILL.
    Box(
        modifier.selectableButtonBackground(popup == AnnotationParentMobius.ColorPopup.FILL)
            .onGloballyPositioned { coordinates ->
                rect = coordinates.boundsInRoot()
            }
            .clickable {
                onColorButtonSelectedFn(rect)
            }
            .size(
                dimensionResource(R.dimen.toolbar_tool_size),
                dimensionResource(R.dimen.toolbar_tool_size)
            )
    ) {
        // Solid colors paint the inner disc with the annotation color. Transparent and multi
        // colors fall back to white because they draw their own content further down.
        val innerBorderColor =
            if (borderColor.type != ColorType.TRANSPARENT && borderColor.type != ColorType.MULTI) {
                Color(borderColor.toColor(false).toColorInt())
            } else {
                Color.White
            }

        // Transparent, multi and white swatches get the annotation_border ring so they stay
        // visible; any other color gets a white ring.
        val outerBorderColor =
            if (borderColor.type == ColorType.TRANSPARENT || borderColor.type == ColorType.MULTI || borderColor.type == ColorType.WHITE) {
                colorResource(id = R.color.annotation_border)
            } else {
                Color.White
            }

        // Inner circle, slightly smaller so the outer circle shows as a border
        val innerModifier = Modifier.size(dimensionResource(R.dimen.toolbar_icon_size) - 2.dp)
            .clip(CircleShape)
            .background(innerBorderColor)
            .align(Alignment.Center)

        // The outer circle is the full icon size and the inner disc is 2dp smaller, which leaves a
        // 1dp ring of outerBorderColor on each side.
        Box(
            Modifier.size(dimensionResource(R.dimen.toolbar_icon_size))
                .clip(CircleShape)
                .background(outerBorderColor)
                .align(Alignment.Center)
        ) {
            if (borderColor.type == ColorType.TRANSPARENT) {
                TransparentFillButton(this, true)
            } else if (borderColor.type == ColorType.MULTI) {
                MulticolorFillButton(this)
            } else {
                Box(modifier = innerModifier)
            }
        }
        // Drawn last, so the overflow triangle sits on top of the swatch to show that the button
        // opens a popup.
        OverflowTriangle(this)
    }
}

/**
 * Compute the number of rows for the window given a [ContainerSize].
 */
fun computeOptionWindowRowCount(
    availableSize: ContainerSize,
    toolCount: Int,
    toolSize: Dp,
    canViewCombinedColorView: Boolean
): Int {
    // One more row is allowed when the combined color view can be shown.
    val maxRows = if (canViewCombinedColorView) {
        5
    } else {
        4
    }

    // Compute the number of columns as well as the number we need
    // for  current tool count.
    val columns = (availableSize.width - toolSize).value.div(toolSize.value).toInt().coerceAtLeast(1)
    // Example: width 300dp and tool 44dp give (300 - 44) / 44 = 5.8, so 5 columns. With 30 tools,
    // 5 * 4 = 20 < 30 and the result is (30 + 4) / 5 = 6 rows. With 8 tools the result is still
    // maxRows, 4. Columns never drop below 1, so the division is safe.
    return if (columns * maxRows < toolCount) {
        (toolCount + columns - 1) / columns
    } else {
        maxRows
    }
}

/**
 * Draws the small charcoal corner triangle that marks a button with a submenu or popup. It needs
 * the parent BoxScope to align itself to BottomStart.
 */
@Composable
fun OverflowTriangle(scope: BoxScope) {
    val overflowTriangleDistance =
        dimensionResource(R.dimen.toolbar_overflow_triangle_distance)
    with(scope) {
        // The triangle is 5dp square, shifted right and up by toolbar_overflow_triangle_distance
        // from the bottom-left corner.
        Box(
            modifier = Modifier.absoluteOffset(overflowTriangleDistance, -overflowTriangleDistance)
                .clip(CornerTriangleShape(true))
                .background(colorResource(id = R.color.charcoal))
                .width(5.dp)
                .height(5.dp)
                .align(Alignment.BottomStart)
        )
    }
}

/**
 * Square button that shows the current border color. It reports its root bounds on click so the
 * border popup can be placed beside it, and is highlighted while that popup is open.
 */
@Composable
fun BorderMenuItem(
    modifier: Modifier,
    annotationColor: AnnotationColor,
    isSelected: Boolean,
    onBorderColorMenuFn: (Rect?) -> Unit
) {
    // The rect is captured at layout and read on click, as in SingleColorButton; it is null until
    // the first layout after each recomposition.
    var rect: Rect? = null
    val clickableModifier = modifier
        .selectableButtonBackground(isSelected)
        .onGloballyPositioned { rect = it.boundsInRoot() }
        .clickable { onBorderColorMenuFn(rect) }
    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The outer square, filled with the border color and edged in white.
        val fillModifier = Modifier.size(dimensionResource(R.dimen.toolbar_icon_size))
            .clip(RectangleShape)
            .border(2.dp, Color.White)
            .align(Alignment.Center)
        // The inner square, inset 6dp. It is painted with the toolbar background below, so only a
        // frame of the border color shows, which makes the icon look like an outline.
        val borderModifier = Modifier.size(dimensionResource(R.dimen.toolbar_icon_size))
            .padding(6.dp)
            .border(2.dp, Color.White)
            .align(Alignment.Center)

        // Transparent and multi colors have dedicated renderers; every other type draws the framed
        // square.
        when (annotationColor.type) {
            ColorType.TRANSPARENT -> {
                TransparentBorderButton(fillModifier, borderModifier)
            }
            ColorType.MULTI -> {
                MultiselectBorderButton(fillModifier)
            }
            else -> {
                // Fill color
                Box(
                    modifier = fillModifier.background(
                        color = Color(annotationColor.toColor(false).toColorInt())
                    )
                ) {
                    // Background color (for the gap)
                    Box(
                        modifier = borderModifier
                            .background(colorResource(R.color.v2_toolbar_background))
                    )
                }
            }
        }
        OverflowTriangle(this)
    }
}

/**
 * Circular swatch for a single color. Transparent is drawn as a white disc crossed by a red line
 * rotated -45 degrees, and other colors as a disc filled with the color. The two branches use
 * different padding: 8dp against toolbar_padding.
 */
@Composable
fun ColorOption(modifier: Modifier = Modifier, color: AnnotationColor) {
    if (color.type == ColorType.TRANSPARENT) {
        val transparentModifier = modifier
            .padding(8.dp)
            .clip(CircleShape)
            .border(2.dp, Color.White, shape = CircleShape)
            .width(dimensionResource(R.dimen.toolbar_icon_size))
            .height(dimensionResource(R.dimen.toolbar_icon_size))
            .background(Color.White)

        Box(modifier = transparentModifier) {
            Box(modifier = Modifier.height(2.dp)
                .fillMaxWidth()
                .rotate(-45f)
                .align(Alignment.Center)
                .background(Color.Red))
        }
    } else {
        Box(
            modifier = modifier
                .padding(dimensionResource(R.dimen.toolbar_padding))
                .clip(CircleShape)
                .border(2.dp, Color.White, shape = CircleShape)
                .width(dimensionResource(R.dimen.toolbar_icon_size))
                .height(dimensionResource(R.dimen.toolbar_icon_size))
                .background(color = Color(color.toColor(false).toColorInt()))
        )
    }
}

/**
 * The full vertical toolbar, whose body collapses and expands with toolbarState.isExpanded. The
 * collapse button and debug switch sit outside the animated part, so they stay visible while the
 * body is collapsed.
 */
@Composable
fun FullToolbar(
    modifier: Modifier = Modifier,
    surfaceState: AnnotationToolbarViewModel.SurfaceState,
    toolbarState: AnnotationToolbarViewModel.ToolbarState,
    interactor: ToolbarInteractor,
    selectedTool: Tool?,
    tools: List<MenuItem>,
    moreMenu: MenuItem?,
    onToolSelected: (Tool, Rect?) -> Unit,
    onLongPress: (Tool, Rect?) -> Unit,
    borderColor: AnnotationColor,
    fillColor: AnnotationColor,
    colorPopup: AnnotationParentMobius.ColorPopup?,
    undoRedoState: UndoRedoState,
    onBorderColorMenuFn: (Rect?) -> Unit,
    onFillColorMenuFn: (Rect?) -> Unit,
    onSingleColorMenuFn: (Rect?) -> Unit,
    favoritedTools: List<Tool>
) {
    // Whether the selected tool is one of the favorites. Toolbar and MoreMenu receive it, and
    // GenericMenuItem then stops showing that tool in place of its parent menu.
    val favorited = favoritedTools.contains(selectedTool)

    // Rounds the corners of the whole toolbar, collapse button included.
    Box(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(dimensionResource(R.dimen.toolbar_rounded_corner)))
    ) {
        DefaultContainer(Modifier, true) {
            // Only the toolbar body animates; expandVertically and shrinkVertically match the
            // vertical layout.
            AnimatedVisibility(
                visible = toolbarState.isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                // Full toolbar body, in this order: favorites, tools, color controls, undo/redo,
                // then the optional more menu.
                Column {
                    // Favorites appear only when at least one exists; measurement favorites are
                    // disabled while the surface is uncalibrated.
                    if (favoritedTools.isNotEmpty()) {
                        FavoritesToolbar(
                            modifier = modifier,
                            selectedTool = selectedTool,
                            tools = favoritedTools,
                            measurementToolsEnabled = surfaceState.calibrationContext !is UncalibratedContext,
                            onToolSelected = onToolSelected,
                            onLongPress = onLongPress
                        )
                    }
                    // Not assets or progress-tracking mode, so the separator and selection menu
                    // are appended after the tools.
                    Toolbar(
                        modifier = modifier,
                        selectedTool = selectedTool,
                        favoriteToolSelection = favorited,
                        tools = tools,
                        isAssetsOrPtMode = false,
                        onToolSelected = onToolSelected,
                        onLongPress = onLongPress
                    )
                    // Exactly one color control is drawn: the combined single button, or the
                    // separate border and fill pair. AnnotationToolbar reserves slots according to
                    // the same flag.
                    if (surfaceState.canViewCombinedColorButton) {
                        SingleColorButton(
                            modifier = modifier,
                            borderColor = borderColor,
                            popup = colorPopup,
                            onColorButtonSelectedFn = onSingleColorMenuFn
                        )
                    } else {
                        ColorToolbar(
                            modifier = modifier,
                            borderColor = borderColor,
                            fillColor = fillColor,
                            popup = colorPopup,
                            onBorderColorMenuFn = onBorderColorMenuFn,
                            onFillColorMenuFn = onFillColorMenuFn
                        )
                    }
                    // Only the undo button lives in the strip; redo appears in the REDO option
                    // window when it is enabled and visible.
                    UndoRedoToolbar(modifier = modifier, undoRedoState = undoRedoState)
                    // The more menu is left out when there is none.
                    moreMenu?.let {
                        MoreMenu(
                            modifier = modifier,
                            tool = selectedTool,
                            favoriteToolSelection = favorited,
                            moreMenu = it,
                            onToolSelected = onToolSelected,
                            onLongPress = onLongPress
                        )
                    }
                }
            }

            // AnnotationToolbar turns canCollapse off when the height cannot fit the system
            // buttons, and in that case it also forces the toolbar open.
            if (surfaceState.canCollapse) {
                CollapseButton(
                    modifier = modifier,
                    toolbarState = toolbarState,
                    interactor = interactor
                )
            }

            // In debug mode a spacer and a switch for the text measurement debug UI follow the
            // toolbar.
            if (toolbarState.isDebugMode) {
                DefaultSpacer(isVerticalSpace = false)
                TextMeasurementDebugUiToggle(interactor)
            }
        }
    }
}

/**
 * Border button content for a selection with mixed border colors: a white question mark filling
 * the box.
 */
@Composable
fun MultiselectBorderButton(modifier: Modifier) {
    Box(modifier = modifier) {
        Image(
            painter = painterResource(id = R.drawable.question_mark_white),
            contentDescription = stringResource(id = R.string.multiple_border_colors),
            modifier = Modifier
                .fillMaxSize()
        )
    }
}

// Lays out the toolbar, its option windows and the favorite button, with the callbacks that feed
// the interactor.
@Composable
fun ToolbarAndPopups(
    colorState: AnnotationParentMobius.ColorState,
    toolbarState: AnnotationToolbarViewModel.ToolbarState,
    favoritesState: AnnotationToolbarViewModel.FavoritesState,
    surfaceState: AnnotationToolbarViewModel.SurfaceState,
    interactor: ToolbarInteractor,
    availableSize: ContainerSize,
    tools: List<com.ixlebex.av2foundation.tools.MenuItem>,
    selectedTool: Tool?,
    moreMenu: MoreMenu?,
    modifier: Modifier,
    calibrationContext: CalibrationContext,
) {
    // Arrangement.End with a weighted first child puts the option-window area to the left of the
    // toolbar and lets it take all remaining width.
    Row(
        Modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        val currentBorderColor = colorState.borderColor
        val currentFillColor = colorState.fillColor
        val colorPopup: AnnotationParentMobius.ColorPopup? = colorState.colorPopup
        val favorites = favoritesState.favorites
        // Holds the current favorites for the long-press and favorite-press lambdas below. It is
        // reassigned on every composition before those lambdas can run.
        var rememberedFavoriteTools: List<Tool> by remember { mutableStateOf(emptyList()) }

        // Undo forwards the undo button's window bounds to the interactor; redo needs no position.
        val undoRedoState = UndoRedoState(
            toolbarState.isUndoEnabled,
            toolbarState.isRedoEnabled,
            toolbarState.isRedoVisible,
            { interactor.undo(it) },
            { interactor.redo() },
        )

        // Routes taps. A null tool clears the selection. A ToolMenu is selected together with its
        // bounds so its option window can be positioned. BackTool steps back out of the more menu,
        // and does nothing when there is no more menu. Any other tool is selected without bounds.
        val onToolSelected: (Rect?, Tool?) -> Unit = { placementRect: Rect?, tool: Tool? ->
            when {
                tool == null -> interactor.clearSelectedTool()
                tool is ToolMenu -> interactor.selectTool(tool, placementRect)
                tool is BackTool -> moreMenu?.let { interactor.moreMenuBackButton(it) }
                else -> interactor.selectTool(tool)
            }
        }
        rememberedFavoriteTools = favorites

        // Long presses can offer the favorite button. Null tools, ToolMenus and selection-menu
        // tools are ignored, and a missing rect also skips the call. The flag passed as the second
        // argument is true only for a tool found in the more menu or in the shapes, measurement or
        // freeform sub-menus that is not already a favorite. Example: an unfavorited freeform
        // sub-tool passes true, while a top-level tool shown directly on the toolbar passes false.
        val onLongPress: (Rect?, Tool?) -> Unit = { placementRect: Rect?, tool: Tool? ->
            tool?.let {
                if (tool !is ToolMenu) {
                    val isSelectionTool = tool in Tools.selectionMenu
                    if (isSelectionTool) return@let

                    placementRect?.let {
                        val favoriteOptionDisabledInMoreMenu =
                            moreMenu?.contains(tool) == true
                        val favoriteOptionDisabledOnShapesMenu =
                            Tools.basicShapesMenu.tools.contains(tool)
                        val favoriteOptionDisabledOnMeasurementMenu =
                            measurementTools.tools.contains(tool)
                        val favoriteOptionDisabledOnDrawingMenu =
                            Tools.freeformMenu.tools.contains(tool)

                        val favoritable = favoriteOptionDisabledInMoreMenu ||
                            favoriteOptionDisabledOnShapesMenu ||
                            favoriteOptionDisabledOnMeasurementMenu ||
                            favoriteOptionDisabledOnDrawingMenu

                        val enabled =
                            favoritable && !rememberedFavoriteTools.contains(tool)

                        interactor.showFavoriteButton(tool, enabled, placementRect)
                    }
                    Unit
                }
            }
        }

        // The menu items report a pressed tool together with its bounds.
        val onToolPressed: (Tool, Rect?) -> Unit = { tool, rect -> onToolSelected(rect, tool) }
        // ToolButton and the menus report (tool, rect); these adapters swap the order to match the
        // handlers above.
        val onToolLongPressed: (Tool, Rect?) -> Unit = { tool, rect -> onLongPress(rect, tool) }

        // Toggles favoriting: the interactor gets true when the pressed tool is not yet a favorite
        // and false when it is.
        val onFavoritePress: (Tool?) -> Unit = { tool ->
            tool?.let {
                interactor.setFavoritedTool(!rememberedFavoriteTools.contains(tool))
            }
        }

        // The option window and the favorite button overlay share this weighted area.
        Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            // An option window is laid out only after a placement rect has been recorded for the
            // selected tool or color button.
            toolbarState.selectedToolPlacementRect?.let { selectedToolPlacementRect ->
                val toolCount = (selectedTool as? ToolMenu)?.tools?.size ?: 0
                // The count feeds the height estimate. It is the size of the selected menu, or the
                // number of colors when no menu is selected and a color popup is open, or 1 for
                // the redo window when both are zero and redo is enabled. Example: with no menu
                // and the color popup open, the color count is divided into rows of four.
                val colorCount = if (toolCount == 0 && colorPopup != null) {
                    AnnotationColors.colorsInOrder().size
                } else {
                    toolCount
                }
                val optionCount = if (colorCount == 0 && undoRedoState.isRedoEnabled) 1 else colorCount
                // Positions the window against the rect. The fixed combined height is passed only
                // when the combined color view is in use.
                val (offset, contentAlignment) = computeOptionWindowOffsetAndContentAlignment(
                    selectedToolPlacementRect,
                    LocalDensity.current,
                    availableSize,
                    optionCount,
                    dimensionResource(R.dimen.toolbar_tool_size),
                    colorPopup != null,
                    if (surfaceState.canViewCombinedColorButton) COMBINED_COLOR_VIEW_HEIGHT else null
                )
                val optionWindowType =
                    computeOptionWindowType(
                        surfaceState = surfaceState,
                        toolbarState = toolbarState,
                        tool = selectedTool,
                        colorPopup = colorState.colorPopup,
                        state = undoRedoState
                    )
                // TopEnd keeps the window against the toolbar's side; the window's own offset then
                // moves it vertically.
                Row(
                    Modifier.align(Alignment.TopEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The offset modifier comes first, so the toolbar-wide width and background
                    // modifier applies to the shifted window.
                    PossibleOptionWindow(
                        modifier =
                        offset
                            .then(modifier),
                        colorState = colorState,
                        contentAlignment = contentAlignment,
                        calibrationContext = calibrationContext,
                        tool = selectedTool,
                        moreMenu = moreMenu,
                        availableSize = availableSize,
                        onToolSelected = onToolPressed,
                        onColorSelected = { color: AnnotationColor ->
                            when (colorPopup) {
                                // A border or fill popup sets that color directly. The combined
                                // popup sends the color to whichever picker type is active, and
                                // any other state drops the color.
                                AnnotationParentMobius.ColorPopup.BORDER -> interactor.selectBorderColor(color)
                                AnnotationParentMobius.ColorPopup.FILL -> interactor.selectFillColor(color)
                                AnnotationParentMobius.ColorPopup.COMBINED -> when (colorState.colorPickerType) {
                                    AnnotationParentMobius.ColorPickerType.BORDER -> interactor.selectBorderColor(color)
                                    AnnotationParentMobius.ColorPickerType.FILL -> interactor.selectFillColor(color)
                                    AnnotationParentMobius.ColorPickerType.TEXT -> interactor.selectTextColor(color)
                                    else -> Unit
                                }
                                else -> Unit
                            }
                        },
                        onColorPickerTypeFn = { colorType ->
                            interactor.selectColorType(colorType)
                        },
                        onOpacitySelectedFn = { opacity ->
                            when (colorState.colorPickerType) {
                                // Opacity applies only to the border and fill pickers; the text
                                // picker has no opacity.
                                AnnotationParentMobius.ColorPickerType.BORDER -> interactor.selectBorderOpacity(opacity)
                                AnnotationParentMobius.ColorPickerType.FILL -> interactor.selectFillOpacity(opacity)
                                else -> Unit
                            }
                        },
                        onStepperChangedFn = { size ->
                            if (colorState.colorPickerType == AnnotationParentMobius.ColorPickerType.BORDER) {
                                // The stepper sets the border width for the border picker and the
                                // text size for any other picker type.
                                interactor.selectBorderWidth(size)
                            } else {
                                interactor.selectTextSize(size)
                            }
                        },
                        onLongPress = onToolLongPressed,
                        undoRedoState = undoRedoState,
                        favoritedTools = favorites,
                        optionWindowType = optionWindowType,
                        canViewCombinedColorButton =
                        surfaceState
                            .canViewCombinedColorButton,
                        canViewCombinedColorTextAttributes =
                        surfaceState
                            .canViewCombinedColorTextAttributes
                    )
                    DefaultSpacer(isVerticalSpace = true)
                }
            }
            // The flag alone is not enough; the placement rect must also be known. FavoriteButton
            // checks the rect again before drawing.
            if (favoritesState.showFavoriteButton &&
                favoritesState.favoritePlacementRect != null
            ) {
                FavoriteButton(favoritesState, modifier, onFavoritePress)
            }
        }

        // Asset and progress-tracking modes replace the full toolbar with a reduced strip that
        // starts with the selection menu.
        if (toolbarState.isInProgressTrackingMode ||
            toolbarState.isInAssetsMode
        ) {
            // In assets mode without the create-assets permission, the tool list is emptied, so
            // the strip holds only the selection menu and separator.
            val filteredTools = if (!toolbarState.isInAssetsMode ||
                surfaceState.canCreateAssets
            ) {
                tools
            } else {
                emptyList()
            }

            Box(
                modifier = Modifier.clip(RoundedCornerShape(dimensionResource(R.dimen.toolbar_rounded_corner))),
                contentAlignment = Alignment.TopStart
            ) {
                Toolbar(
                    modifier,
                    selectedTool,
                    favoriteToolSelection = favorites.contains(selectedTool),
                    tools = filteredTools,
                    isAssetsOrPtMode = true,
                    onToolSelected = onToolPressed,
                    onLongPress = onToolLongPressed,
                )
            }
        } else {
            // While a color popup is open, FullToolbar gets no selected tool, so no tool button is
            // highlighted alongside the color button.
            FullToolbar(
                modifier = modifier,
                surfaceState = surfaceState,
                toolbarState = toolbarState,
                interactor = interactor,
                selectedTool =
                when (colorPopup) {
                    null -> selectedTool
                    else -> null
                },
                tools = tools,
                moreMenu = moreMenu,
                onToolSelected = onToolPressed,
                onLongPress = onToolLongPressed,
                borderColor = currentBorderColor,
                fillColor = currentFillColor,
                colorPopup = colorPopup,
                undoRedoState = undoRedoState,
                onBorderColorMenuFn = {
                    interactor.setSelectedToolPlacementRect(it)
                    interactor.borderColorPopupOpened()
                },
                onFillColorMenuFn = {
                    interactor.setSelectedToolPlacementRect(it)
                    interactor.fillColorPopupOpened()
                },
                onSingleColorMenuFn = {
                    interactor.setSelectedToolPlacementRect(it)
                    interactor.singleColorPopupOpened()
                },
                favoritedTools = favorites
            )
        }
    }
}

/**
 * Draws the content that matches optionWindowType, followed by a horizontal spacer. NONE and
 * ASSETS return before the spacer, so they take up no space.
 */
@Composable
fun PossibleOptionWindow(
    modifier: Modifier = Modifier,
    colorState: AnnotationParentMobius.ColorState,
    contentAlignment: Alignment,
    calibrationContext: CalibrationContext,
    tool: Tool?,
    moreMenu: MoreMenu?,
    availableSize: ContainerSize,
    onToolSelected: (Tool, Rect?) -> Unit,
    onColorSelected: (AnnotationColor) -> Unit,
    onColorPickerTypeFn: (AnnotationParentMobius.ColorPickerType) -> Unit,
    onOpacitySelectedFn: (Float) -> Unit,
    onStepperChangedFn: (Float) -> Unit,
    onLongPress: (Tool, Rect?) -> Unit,
    undoRedoState: UndoRedoState,
    favoritedTools: List<Tool>,
    optionWindowType: OptionWindowType,
    canViewCombinedColorButton: Boolean,
    canViewCombinedColorTextAttributes: Boolean
) {
    when (optionWindowType) {
        OptionWindowType.TOOL_MENU -> {
            // A TOOL_MENU window with a null tool draws nothing, but the trailing spacer is still
            // added.
            tool?.let {
                val tools = when {
                    // The more menu lists all its tools. Other menus drop the favorited tools,
                    // which already appear in the favorites strip. The cast holds because
                    // computeOptionWindowType returns TOOL_MENU only when tool is a ToolMenu.
                    tool is MoreMenu && moreMenu != null -> moreMenu.tools
                    else -> (tool as ToolMenu).tools.filterNot { tool -> favoritedTools.contains(tool) }
                }

                // A menu that is itself one of the more menu's entries is opened as a sub option
                // window, which adds the back button.
                OptionWindow(
                    tools = tools,
                    modifier = modifier,
                    measurementToolsEnabled = calibrationContext !is UncalibratedContext,
                    isSuboptionWindow = moreMenu?.contains(tool) == true,
                    onToolSelected = onToolSelected,
                    onLongPress = onLongPress
                )
            }
        }
        // Both color views fill the window height, so the content alignment chosen by the offset
        // computation decides whether the content sits at the top or the bottom.
        OptionWindowType.COLOR_POPUP -> {
            val colorWindowModifier = Modifier.fillMaxHeight()
            if (canViewCombinedColorButton) {
                AnnotationCombinedColorView(
                    modifier = modifier,
                    containerModifier = colorWindowModifier,
                    colorState = colorState,
                    onColorSelectedFn = onColorSelected,
                    onColorPickerTypeFn = onColorPickerTypeFn,
                    onOpacitySelectedFn = onOpacitySelectedFn,
                    onStepperChangedFn = onStepperChangedFn,
                    contentAlignment = contentAlignment,
                    canViewTextAttributes = canViewCombinedColorTextAttributes
                )
            } else {
                ColorOptionWindow(
                    modifier = modifier,
                    containerModifier = colorWindowModifier,
                    contentAlignment = contentAlignment,
                    availableSize = availableSize,
                    onColorSelected = onColorSelected
                )
            }
        }
        OptionWindowType.PT -> {
            PTToolOptionWindow(modifier = modifier)
        }
        // This window needs no enabled check of its own, because REDO is chosen only when redo is
        // enabled and visible.
        OptionWindowType.REDO -> {
            Box(
                modifier = modifier,
                contentAlignment = contentAlignment
            ) {
                UndoRedoButton(
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.toolbar_tool_size))
                        .height(dimensionResource(R.dimen.toolbar_tool_size))
                        .clickable(enabled = true) { undoRedoState.onRedoClick() },
                    undoRedo = UndoRedo.REDO,
                    isEnabled = true
                )
            }
        }

        // these option windows show nothing, not even the trailing spacer
        OptionWindowType.NONE, OptionWindowType.ASSETS -> return
        else -> { }
    }

    // The trailing gap between the option window and the toolbar.
    DefaultSpacer(isVerticalSpace = false)
}

/**
 * Icon inside a rounded box whose background shows the selection state; the tint passed in decides
 * the enabled or disabled look.
 */
@Composable
fun RoundedImageView(
    @DrawableRes imageResId: Int,
    contentDescription: String,
    colorFilter: ColorFilter,
    modifier: Modifier = Modifier,
    isSelected: Boolean
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.toolbar_rounded_corner)))
            .selectableButtonBackground(isSelected), contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = imageResId),
            contentDescription = contentDescription,
            modifier = Modifier.size(dimensionResource(id = R.dimen.toolbar_icon_size)),
            colorFilter = colorFilter
        )
    }
}

/**
 * One toolbar button. Taps and long presses report the tool with the button's root bounds, and
 * only taps are blocked when the button is disabled. The icon and description default to the
 * tool's icon type, but callers can override them, as the more menu and back button do.
 */
@Composable
fun ToolButton(
    tool: Tool,
    isSelected: Boolean = false,
    isEnabled: Boolean,
    onToolSelected: (Tool, Rect?) -> Unit,
    onLongPress: (Tool, Rect?) -> Unit,
    @DrawableRes resource: Int = tool.iconType.toResource(),
    @StringRes contentDescriptionRes: Int = tool.iconType.contentDescriptionRes()
) {
    var rememberedTool by remember { mutableStateOf(tool) }
    var rect by remember { mutableStateOf<Rect?>(null) }
    // Starts false but is overwritten with isEnabled below before any gesture can run.
    var isToolEnabled by remember { mutableStateOf(false) }

    // The tap handler is keyed on the callbacks, so it reads the latest tool and enabled flag through these states
    rememberedTool = tool
    // Without these writes the long-lived gesture coroutine would keep reporting the tool and
    // enabled flag from its first composition.
    isToolEnabled = isEnabled

    // Records the button's bounds in root coordinates; they are sent with every tap and long press
    // so popups can be placed beside the button.
    Box(
        modifier = Modifier
            .width(dimensionResource(R.dimen.toolbar_tool_size))
            .height(dimensionResource(R.dimen.toolbar_tool_size))
            .onGloballyPositioned { coordinates ->
                rect = coordinates.boundsInRoot()
            },
        contentAlignment = Alignment.Center
    ) {
        RoundedImageView(
            imageResId = resource, contentDescription = stringResource(
                id = contentDescriptionRes
            ),
            colorFilter = ColorFilter.tint(if (isEnabled) enabledColor else disabledColor),
            modifier = Modifier
                .pointerInput(onToolSelected, onLongPress) {
                    detectTapGestures(
                        onLongPress = {
                            onLongPress(rememberedTool, rect)
                        },
                        onTap = {
                            if (isToolEnabled) {
                                onToolSelected(rememberedTool, rect)
                            }
                        }
                    )
                }
                .size(dimensionResource(id = R.dimen.toolbar_selection_box_size)),
            isSelected = isSelected && tool != Tools.selectionMenu
        )

        // Only menus get the overflow triangle, marking that a tap opens an option window.
        if (tool is ToolMenu) {
            OverflowTriangle(this)
        }
    }
}

/**
 * Shared wrapper that stacks content in a top-start Column or lays it out in a top-start Row;
 * every section of the toolbar is built with it.
 */
@Composable
fun DefaultContainer(modifier: Modifier, isColumn: Boolean, content: @Composable () -> Unit) {
  if (isColumn) {
    Column(
      modifier = modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      content()
    }
  } else {
    Row(
      modifier = modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      content()
    }
  }
}

/**
 * A 1dp charcoal line across the toolbar width, inset 2dp on each side, used as the separator
 * between groups.
 */
@Composable
fun HorizontalLineDivider() {
  Spacer(
    modifier =
      Modifier.padding(horizontal = 2.dp)
        .background(colorResource(R.color.charcoal))
        .height(1.dp)
        .fillMaxWidth()
  )
}

/**
 * Previews the toolbar with the selection menu selected. The placement rect is given in pixels, at
 * 964 by 1100 with a 44 by 44 size.
 */
@Composable
@Preview
fun PreviewAnnotationToolbar() {
  AnnotationToolbar(
    interactor = previewIntercator,
    toolbarState = AnnotationToolbarViewModel.ToolbarState(
      selectedTool = Tools.selectionMenu,
      selectedToolPlacementRect = Rect(Offset(x = 964.0f, y = 1100.0f), size = Size(width = 44.0f, height = 44.0f)),
    ),
    surfaceState = AnnotationToolbarViewModel.SurfaceState(),
    colorState = AnnotationParentMobius.ColorState(),
    favoritesState = AnnotationToolbarViewModel.FavoritesState()
  )
}

/**
 * Draws a 12dp star in the top-start corner of a favorite's box, offset by toolbar_star_distance
 * on both axes; it needs the BoxScope for alignment.
 */
@Composable
fun TinyStarView(scope: BoxScope) {
  val offset = dimensionResource(R.dimen.toolbar_star_distance)
  Image(
    painter = painterResource(R.drawable.ic_star_filled),
    contentDescription = stringResource(R.string.markup_favorite),
    colorFilter = ColorFilter.tint(enabledColor),
    modifier = with(scope) {
      Modifier
        .absoluteOffset(x = offset, y = offset)
        .width(12.dp)
        .height(12.dp)
        .align(Alignment.TopStart)
        .clipToBounds()
    },
  )
}

/**
 * White swatch for the transparent color with a red diagonal. The circular border uses
 * annotation_border when showBorder is set and the transparent color otherwise.
 */
@Composable
fun TransparentFillButton(
  scope: BoxScope,
  showBorder: Boolean = false,
  size: Dp = 24.dp
) {
  val border = if (showBorder) {
    colorResource(id = R.color.annotation_border)
  } else {
    colorResource(id = R.color.transparent)
  }
  val fillModifier = with(scope) { Modifier.align(Alignment.Center) }
    .fillMaxSize()
    .background(Color.White)
    .border(1.dp, border, CircleShape)
  // A red diagonal slash marks the "no fill" option
  Canvas(modifier = fillModifier) {
    // Inside the Canvas, size is this function's Dp parameter, not the canvas size. With the
    // default 24dp at a density of 2, the line runs from (0, 48px) to (48px, 0), bottom left to
    // top right of that square.
    drawLine(
      color = Color.Red,
      start = Offset(
        x = 0.dp.toPx(),
        y = size.toPx()
      ),
      end = Offset(
        x = size.toPx(),
        y = 0.dp.toPx()
      ),
      strokeWidth = 2.dp.toPx()
    )
  }
}

/**
 * Collects each of the view model's state streams as Compose state, so a new value in any of them
 * recomposes the toolbar; the view model also handles every interaction.
 */
@Composable
fun AnnotationToolbar(viewModel: AnnotationToolbarViewModel) {
  return AnnotationToolbar(
    interactor = viewModel,
    toolbarState = viewModel.state.collectAsState().value,
    surfaceState = viewModel.surfaceState.collectAsState().value,
    colorState = viewModel.colorState.collectAsState().value,
    favoritesState = viewModel.favoritesState.collectAsState().value
  )
}

/**
 * Works out the toolbar's contents from the available height and hands everything to
 * ToolbarAndPopups. It calls the interactor during composition, so each recomposition resends the
 * favorite list and the collapse flag.
 */
@Composable
fun AnnotationToolbar(
  interactor: ToolbarInteractor,
  toolbarState: AnnotationToolbarViewModel.ToolbarState,
  surfaceState: AnnotationToolbarViewModel.SurfaceState,
  colorState: AnnotationParentMobius.ColorState,
  favoritesState: AnnotationToolbarViewModel.FavoritesState
) {
  val selectedToolName = toolbarState.selectedTool
  val isInProgressTrackingMode = toolbarState.isInProgressTrackingMode
  val isInAssetsMode = toolbarState.isInAssetsMode
  val vm = interactor
  val calibrationContext = surfaceState.calibrationContext

  // maxWidth and maxHeight bound both the tool count and the area used to place popups.
  BoxWithConstraints {
    val toolbarPadding: Dp = dimensionResource(id = R.dimen.toolbar_padding)
    val toolSize: Dp = dimensionResource(id = R.dimen.toolbar_tool_size)
    // The toolbar is vertical, so the count of tool slots comes from the height.
    val numTools = findNumberOfTools(maxHeight, toolSize, toolbarPadding)
    // Rewrites the shared measurementTools on each composition; isToolMeasurementTool and the
    // long-press handler read it afterwards.
    measurementTools = if (surfaceState.canViewNewMeasurementTools) {
      Tools.newMeasurementMenu
    } else {
      Tools.measurementMenu
    }

    //Get all available tools
    val allToolsInOrder = mutableListOf<Tool>(
      Tools.freeformMenu,
      Tools.issueStamp,
      Tools.photoStamp,
      measurementTools,
      Tools.cloud,
      Tools.boxArrowText,
      Tools.text,
      Tools.basicShapesMenu,
      Tools.polyline
    )
    if (!surfaceState.canViewPhotoTool) {
      allToolsInOrder.remove(Tools.photoStamp)
    }
    // Lookup list for stored favorites: the top-level tools plus the tools inside the shapes,
    // freeform and measurement menus, so sub-tools can be favorites too.
    val subTools = allToolsInOrder +
      Tools.basicShapesMenu.tools +
      Tools.freeformMenu.tools +
      measurementTools.tools

    //Get all saved favorites
    val favoritedTools = toolbarState.favoritedTools
      .mapNotNull { favoriteName -> subTools.find { it.name == favoriteName } }
    // Slots taken by non-tool buttons. The count is 5 with the combined color button, when
    // FullToolbar draws one color button, and 6 otherwise, when it draws two.
    val numTotalSystemButtons = if (surfaceState.canViewCombinedColorButton) {
      5
    } else {
      6
    }
    val allowedNumberOfFavorites = numTools - numTotalSystemButtons
    // With no room at all, one favorite is still kept. Example: 13 slots with 6 system buttons
    // allow 7, so 9 stored favorites are cut to the first 7.
    val favoriteTools = if (allowedNumberOfFavorites > 0) {
      favoritedTools.take(allowedNumberOfFavorites)
    } else {
      favoritedTools.take(1)
    }
    vm.setFavoriteTools(favoriteTools)
    val nonFavoritedTools = getAllNonFavoritedTools(allToolsInOrder, favoriteTools)
    // Example: 7 allowed slots and 2 favorites leave room for 5 tools.
    var availableRoomForTools = allowedNumberOfFavorites - favoriteTools.size
    // When the height cannot even fit the system buttons and the combined color button is not in
    // use, the toolbar is forced open as a non-user action, collapsing is disabled and one tool
    // slot is assumed.
    if (numTools <= numTotalSystemButtons && !surfaceState.canViewCombinedColorButton) {
      vm.expandToolbar(true, false)
      vm.setCanCollapse(false)
      availableRoomForTools = 1
    } else {
      vm.setCanCollapse(true)
    }
    val showAllTools = availableRoomForTools >= nonFavoritedTools.size
    // The first matching case wins. Example: room 5, 2 favorites and 9 other tools means not all
    // fit, but 5 > 2, so the first 5 tools are shown. With room 2 and 2 favorites no tools are
    // shown directly.
    val toolsToShow: List<Tool> = when {
      isInAssetsMode -> {
        listOf(Tools.assetMenu)
      }
      isInProgressTrackingMode -> {
        listOf(Tools.ptShapesMenu)
      }
      showAllTools -> {
        nonFavoritedTools
      }
      availableRoomForTools > favoriteTools.size -> {
        nonFavoritedTools.take(availableRoomForTools)
      }
      else -> {
        listOf()
      }
    }
    // Example: room 5 with 2 favorites is not below 3, so the more menu holds 9 - 5 = 4 tools.
    // Room 2 with 1 favorite puts all 9 in it.
    var numToolsInIndicatorMenu = if (favoriteTools.isNotEmpty() && availableRoomForTools < 3) {
      //With favorites and little room left, the more menu holds every non-favorited tool
      nonFavoritedTools.size
    } else {
      nonFavoritedTools.size - availableRoomForTools
    }
    //if all tools can be displayed there is no need to show the more indicator
    val moreMenu = if (!showAllTools) {
      // The more menu takes its tools from the end of the order, which are the tools left out of
      // the visible slots.
      MoreMenu(nonFavoritedTools.takeLast(numToolsInIndicatorMenu))
    } else {
      null
    }

    // The full box size becomes the container that option windows are clamped to.
    val containerSize = ContainerSize(this.maxWidth, this.maxHeight)

    // The modifier passed down makes each toolbar section as narrow as its content allows and
    // paints the toolbar background.
    ToolbarAndPopups(
      colorState,
      toolbarState,
      favoritesState,
      surfaceState,
      vm,
      containerSize,
      toolsToShow,
      selectedToolName,
      moreMenu,
      Modifier
        .width(IntrinsicSize.Min)
        .background(color = colorResource(R.color.v2_toolbar_background)),
      calibrationContext
    )
  }
}

/**
 * Column of favorite tools followed by a separator, each in a tool-wide box; each favorite gets a
 * star overlay.
 */
@Composable
fun FavoritesToolbar(
    modifier: Modifier = Modifier,
    selectedTool: Tool?,
    tools: List<MenuItem>,
    measurementToolsEnabled: Boolean,
    onToolSelected: (Tool, Rect?) -> Unit,
    onLongPress: (Tool, Rect?) -> Unit
) {
    DefaultContainer(
        modifier,
        true
    ) {
        val commonModifier = Modifier.width(dimensionResource(id = R.dimen.toolbar_tool_size))
        val items = tools + Tools.SEPERATOR
        items.forEach {
            Box(modifier = commonModifier) {
                // The selection flag is true when the selected tool is one of these favorites,
                // which keeps a favorited menu from showing its sub-tool in its place. A separator
                // casts to null, which isToolMeasurementTool treats as not a measurement tool, so
                // it stays enabled.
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
                    TinyStarView(this)
                }
            }
        }
    }
}

/**
 * Column of the main tools plus the selection menu. Every item is enabled here; measurement tools
 * are disabled only in favorites and option windows.
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    selectedTool: Tool?,
    favoriteToolSelection: Boolean,
    tools: List<MenuItem>,
    isAssetsOrPtMode: Boolean,
    onToolSelected: (Tool, Rect?) -> Unit,
    onLongPress: (Tool, Rect?) -> Unit
) {
    DefaultContainer(
        modifier,
        true
    ) {
        val toolWidth = Modifier.width(dimensionResource(id = R.dimen.toolbar_tool_size))
        // Asset and progress-tracking modes put selection first; the normal toolbar puts it last,
        // after a separator that is left out when there are no tools.
        val toolBars = if (isAssetsOrPtMode) {
            listOf(
                Tools.selectionMenu,
                Tools.SEPERATOR
            ) + tools
        } else {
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

/**
 * Places the favorite button for the long-pressed tool. It draws nothing without a placement rect
 * or a tool to favorite or unfavorite.
 */
@Composable
private fun FavoriteButton(
    favoritesState: AnnotationToolbarViewModel.FavoritesState,
    modifier: Modifier,
    onFavoritePress: (Tool?) -> Unit
) {
    favoritesState.apply {
        val rect = favoritePlacementRect ?: return
        // The absolute offset depends on whether the favorite is a submenu favorite; see
        // favoriteButtonPosition.
        val (x, y) = favoriteButtonPosition(this, rect)
        val finalModifier = Modifier.absoluteOffset(x = x, y = y)
            .clip(
                RoundedCornerShape(
                    dimensionResource(id = R.dimen.toolbar_rounded_corner)
                )
            )
            .then(modifier)

            // The button receives whether the tool is already a favorite, and the press callback
            // that toggles it.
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

/**
 * Order matters. Example: with a color popup open and redo enabled and visible, COLOR_POPUP wins.
 * In assets mode the selection menu gives ASSETS, which shows nothing, only without bulk-edit
 * rights. With bulk-edit rights the selection menu falls through to the later cases.
 */
private fun computeOptionWindowType(
    surfaceState: AnnotationToolbarViewModel.SurfaceState,
    toolbarState: AnnotationToolbarViewModel.ToolbarState,
    tool: Tool?,
    colorPopup: AnnotationParentMobius.ColorPopup?,
    state: UndoRedoState
): OptionWindowType {
    val canBulkEditAssets = surfaceState.canBulkEditAssets
    return when {
        toolbarState.isInAssetsMode && (tool == Tools.selectionMenu && !canBulkEditAssets) ->
            OptionWindowType.ASSETS

        tool == Tools.ptShapesMenu -> OptionWindowType.PT
        colorPopup != null -> OptionWindowType.COLOR_POPUP
        state.isRedoEnabled && state.isRedoVisible -> OptionWindowType.REDO
        tool is ToolMenu -> OptionWindowType.TOOL_MENU
        else -> OptionWindowType.NONE
    }
}

/**
 * Keeps the toolbar order and drops tools that are favorites themselves. Only the freeform menu is
 * also removed when it has emptied; the other menus stay even if all their tools are favorites.
 */
private fun getAllNonFavoritedTools(allToolsInOrder: List<Tool>, favoriteTools: List<Tool>): List<Tool> {
    val nonFavoritedTools = allToolsInOrder.filter { !favoriteTools.contains(it) }.toMutableList()
    // The freeform menu itself is dropped once every tool it holds is a favorite
    if (favoriteTools.containsAll(Tools.freeformMenu.tools)) {
        nonFavoritedTools.remove(Tools.freeformMenu)
    }
    return nonFavoritedTools
}

/**
 * Chooses which ToolButton to draw for one toolbar slot. A menu slot shows the selected sub-tool
 * in place of its own icon, highlighted, unless that selection is a favorite, since the favorites
 * strip then highlights it.
 */
@Composable
fun GenericMenuItem(
    menuItem: MenuItem,
    tool: Tool?,
    favoriteToolSelection: Boolean? = null,
    isEnabled: Boolean,
    onToolSelected: (Tool, Rect?) -> Unit,
    onLongPress: (Tool, Rect?) -> Unit,
) {
    // While the plain selection tool is active, the selection menu slot stands in for it.
    if (tool == Tools.selection && favoriteToolSelection != true && menuItem == Tools.selectionMenu) {
        ToolButton(
            tool = Tools.selectionMenu,
            isSelected = true,
            isEnabled = isEnabled,
            onToolSelected = onToolSelected,
            onLongPress = onLongPress
        )
    } else if (menuItem == Tools.SEPERATOR) {
        HorizontalLineDivider()
    } else if (menuItem is MoreMenu) {
        // The more slot takes on the selected tool when that tool sits directly in the more menu
        // or inside one of its sub-menus. Otherwise it shows its own icon and description.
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
                isSelected = true,
                isEnabled = isEnabled,
                onToolSelected = onToolSelected,
                onLongPress = onLongPress,
            )
        } else {
            ToolButton(
                tool = menuItem,
                isSelected = tool == menuItem,
                isEnabled = isEnabled,
                contentDescriptionRes = menuItem.contentDescriptionRes,
                onToolSelected = onToolSelected,
                onLongPress = onLongPress,
                resource = menuItem.resId
            )
        }
    } else if (menuItem is ToolMenu) {
        // A menu whose contents include the selected tool shows that tool in its slot.
        if (tool != null && favoriteToolSelection != true && menuItem.contains(tool)) {
            ToolButton(
                tool = tool,
                isSelected = true,
                isEnabled = isEnabled,
                onToolSelected = onToolSelected,
                onLongPress = onLongPress,
            )
        } else {
            ToolButton(
                tool = menuItem,
                isSelected = tool == menuItem,
                isEnabled = isEnabled,
                onToolSelected = onToolSelected,
                onLongPress = onLongPress
            )
        }
    } else if (menuItem is Tool) {
        ToolButton(
            tool = menuItem,
            isSelected = tool == menuItem,
            isEnabled = isEnabled,
            onToolSelected = onToolSelected,
            onLongPress = onLongPress,
        )
    } else {
        // Items of no known kind are only logged; nothing is drawn for them.
        Timber.e("Could not figure out what tool we're trying to draw. MenuItem: $menuItem")
    }
}

private fun isToolASubmenuTool(tool: Tool?, moreMenuItems: List<Tool>?): Boolean {
    if (tool == null || moreMenuItems == null) {
        return false
    }
    return moreMenuItems.filterIsInstance<ToolMenu>().any { it.contains(tool) }
}

/**
 * Wraps the single more-menu slot in a tool-wide column box, always enabled.
 */
@Composable
fun MoreMenu(
    modifier: Modifier = Modifier,
    tool: Tool?,
    favoriteToolSelection: Boolean,
    moreMenu: MenuItem,
    onToolSelected: (Tool, Rect?) -> Unit,
    onLongPress: (Tool, Rect?) -> Unit,
) {
    DefaultContainer(
        modifier = modifier,
        isColumn = true,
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

/**
 * Border and fill buttons stacked; each is highlighted while its own popup is open.
 */
@Composable
fun ColorToolbar(
    modifier: Modifier = Modifier,
    borderColor: AnnotationColor,
    fillColor: AnnotationColor,
    popup: AnnotationParentMobius.ColorPopup?,
    onBorderColorMenuFn: (Rect?) -> Unit,
    onFillColorMenuFn: (Rect?) -> Unit,
) {
    DefaultContainer(modifier, true) {
        val toolModifier = Modifier.width(dimensionResource(R.dimen.toolbar_tool_size))
            .height(dimensionResource(R.dimen.toolbar_tool_size))
        BorderMenuItem(
            modifier = toolModifier,
            annotationColor = borderColor,
            isSelected = popup == AnnotationParentMobius.ColorPopup.BORDER,
            onBorderColorMenuFn = onBorderColorMenuFn,
        )
        FillMenuItem(
            modifier = toolModifier,
            annotationColor = fillColor,
            isSelected = popup == AnnotationParentMobius.ColorPopup.FILL,
            onFillColorMenuFn = onFillColorMenuFn,
        )
    }
}

/**
 * The switch state is remembered locally and starts unchecked each time the switch enters
 * composition; every change is forwarded to the interactor.
 */
@Composable
fun TextMeasurementDebugUiToggle(interactor: ToolbarInteractor) {
    val state = remember { mutableStateOf(false) }
    Switch(
        checked = state.value,
        onCheckedChange = {
            state.value = it
            interactor.toggleTextMeasurementDebugUi(it)
        },
    )
}

/**
 * Fill button content for a selection with mixed fill colors: a question mark image on a white
 * background.
 */
@Composable
fun MulticolorFillButton(scope: BoxScope) {
    Image(
        painter = painterResource(R.drawable.question_mark),
        contentDescription = stringResource(R.string.multiple_fill_colors),
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    )
}

@Composable
fun UndoRedoToolbar(
    modifier: Modifier = Modifier,
    undoRedoState: UndoRedoState,
) {
    // Last known bounds of the undo button, captured when it is laid out
    var rect: Rect? = null

    DefaultContainer(
        modifier,
        true,
    ) {
        // Unlike the other buttons, this one records its bounds in window coordinates; they go to
        // the interactor's undo call. Clicks are ignored while undo is disabled.
        UndoRedoButton(
            modifier = Modifier
                .width(dimensionResource(R.dimen.toolbar_tool_size))
                .height(dimensionResource(R.dimen.toolbar_tool_size))
                .onGloballyPositioned { rect = it.boundsInWindow() }
                .clickable(
                    enabled = undoRedoState.isUndoEnabled,
                    onClick = { undoRedoState.onUndoClick(rect) },
                ),
            undoRedo = UndoRedo.UNDO,
            isEnabled = undoRedoState.isUndoEnabled,
        )
    }
}

/**
 * Toggles the toolbar as a user action. The icon is a chevron up while expanded and down while
 * collapsed, and the divider above it shows only when expanded.
 */
@Composable
fun CollapseButton(
    modifier: Modifier = Modifier,
    toolbarState: AnnotationToolbarViewModel.ToolbarState,
    interactor: ToolbarInteractor
) {
    val buttonModifier = Modifier
        .width(dimensionResource(R.dimen.toolbar_tool_size))
        .height(dimensionResource(R.dimen.toolbar_tool_size))

    val image = if (toolbarState.isExpanded) {
        R.drawable.ic_chevron_up
    } else {
        R.drawable.ic_chevron_down
    }

    DefaultContainer(modifier, true) {
        if (toolbarState.isExpanded) {
            HorizontalLineDivider()
        }
        Box(modifier = buttonModifier) {
            Image(
                modifier = Modifier
                    .clickable(
                        onClick = { interactor.expandToolbar(!toolbarState.isExpanded, true) }
                    )
                    .size(
                        dimensionResource(id = R.dimen.toolbar_icon_size),
                    )
                    .align(Alignment.Center),
                painter = painterResource(id = image),
                contentDescription = stringResource(R.string.annotation_deselect_all_button),
                colorFilter = ColorFilter.tint(enabledColor)
            )
        }
    }
}

@SuppressLint("CommitTransaction")
@Composable
fun PTToolOptionWindow(modifier: Modifier) {
    // Hosts an empty FrameLayout in the Compose tree; the update block does nothing, so the view
    // stays as the factory created it.
    AndroidView(
        factory = { context -> FrameLayout(context) },
        modifier = modifier,
        update = { },
    )
}

/**
 * Reads the shared measurementTools, so the result follows the menu the last AnnotationToolbar
 * composition selected. Calibration never counts as a measurement tool.
 */
private fun isToolMeasurementTool(tool: Tool?) =
    measurementTools.tools.contains(tool) && tool != Tools.calibration

@Composable
fun DefaultSpacer(
    modifier: Modifier = Modifier,
    isVerticalSpace: Boolean = false
) {
    // The flag picks the axis: height for a vertical gap, width for a horizontal gap.
    if (isVerticalSpace) {
        Spacer(modifier = modifier.height(dimensionResource(R.dimen.toolbar_spacer_size)))
    } else {
        Spacer(modifier = modifier.width(dimensionResource(R.dimen.toolbar_spacer_size)))
    }
}
