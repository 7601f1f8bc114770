package com.ixlebex.android.annotations.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.annotations.viewmodels.ToolbarInteractor
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.tools.BoundToolMenu
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.av2foundation.tools.ToolMenu
import com.ixlebex.av2foundation.tools.Tools

private val COMBINED_COLOR_VIEW_HEIGHT = 344.dp
/**
 * Must be assigned before a long press reaches the measurement check below; reading it unassigned
 * throws UninitializedPropertyAccessException.
 */
private lateinit var measurementTools: BoundToolMenu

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
        var rememberedFavoriteTools: List<Tool> by remember { mutableStateOf(emptyList()) }

        val undoRedoState = UndoRedoState(
            toolbarState.isUndoEnabled,
            toolbarState.isRedoEnabled,
            toolbarState.isRedoVisible,
            { interactor.undo(it) },
            { interactor.redo() },
        )

        val onToolSelected: (Rect?, Tool?) -> Unit = { placementRect: Rect?, tool: Tool? ->
            when {
                tool == null -> interactor.clearSelectedTool()
                // Menus get the placement rect so their option window can anchor to the tapped
                // button; plain tools do not need it.
                tool is ToolMenu -> interactor.selectTool(tool, placementRect)
                // A back tool acts only inside a more menu; with no more menu the tap does
                // nothing.
                tool is BackTool -> moreMenu?.let { interactor.moreMenuBackButton(it) }
                else -> interactor.selectTool(tool)
            }
        }
        // Reassigned on every recomposition so the long-press and favorite lambdas, which read it
        // when they run, see the latest favorites rather than those present when the lambda was
        // built.
        rememberedFavoriteTools = favorites

        val onLongPress: (Rect?, Tool?) -> Unit = { placementRect: Rect?, tool: Tool? ->
            tool?.let {
                if (tool !is ToolMenu) {
                    val isSelectionTool = tool in Tools.selectionMenu
                    // Selection tools never get a favorite button; this returns only from the let
                    // block, not from onLongPress.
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

                        // A tool counts as favoritable only if it belongs to the more menu, basic
                        // shapes, measurement or freeform tools.
                        val favoritable = favoriteOptionDisabledInMoreMenu ||
                            favoriteOptionDisabledOnShapesMenu ||
                            favoriteOptionDisabledOnMeasurementMenu ||
                            favoriteOptionDisabledOnDrawingMenu

                        // The button is shown for any favoritable tool but is enabled only if the
                        // tool is not already a favorite.
                        val enabled =
                            favoritable && !rememberedFavoriteTools.contains(tool)

                        interactor.showFavoriteButton(tool, enabled, placementRect)
                    }
                    Unit
                }
            }
        }

        val onFavoritePress: (Tool?) -> Unit = { tool ->
            tool?.let {
                // Toggles the favorite: passes true when the tool is not yet a favorite, false to
                // remove it.
                interactor.setFavoritedTool(!rememberedFavoriteTools.contains(tool))
            }
        }

        // Takes all width left of the toolbar so option windows and the favorite button can be
        // placed there.
        Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            // No option window is drawn until a placement rect is set, which is why the color
            // press handlers set it first.
            toolbarState.selectedToolPlacementRect?.let { selectedToolPlacementRect ->
                val toolCount = (selectedTool as? ToolMenu)?.tools?.size ?: 0
                // Colors are counted only when no tool menu is selected. For example, a menu of 5
                // tools gives 5 even with a color popup open.
                val colorCount = if (toolCount == 0 && colorPopup != null) {
                    AnnotationColors.colorsInOrder().size
                } else {
                    toolCount
                }
                // With nothing else to show but redo enabled, the window is sized for a single
                // option.
                val optionCount = if (colorCount == 0 && undoRedoState.isRedoEnabled) 1 else colorCount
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
                        state = surfaceState,
                        toolbarState = toolbarState,
                        tool = selectedTool,
                        colorState.colorPopup,
                        undoRedoState = undoRedoState
                    )
                Row(
                    Modifier.align(Alignment.TopEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    PossibleOptionWindow(
                        modifier =
                        offset
                            .then(modifier),
                        colorState = colorState,
                        verticalAlignment = contentAlignment,
                        calibrationContext = calibrationContext,
                        selectedTool = selectedTool,
                        moreMenu = moreMenu,
                        availableSize = availableSize,
                        onToolSelected = onToolSelected,
                        onColorSelected = { color: AnnotationColor ->
                            when (colorPopup) {
                                AnnotationParentMobius.ColorPopup.BORDER -> interactor.selectBorderColor(color)
                                AnnotationParentMobius.ColorPopup.FILL -> interactor.selectFillColor(color)
                                // In the combined popup the color goes to whichever attribute the
                                // picker is set to; with no popup open the color is dropped.
                                AnnotationParentMobius.ColorPopup.COMBINED -> when (colorState.colorPickerType) {
                                    AnnotationParentMobius.ColorPickerType.BORDER -> interactor.selectBorderColor(color)
                                    AnnotationParentMobius.ColorPickerType.FILL -> interactor.selectFillColor(color)
                                    AnnotationParentMobius.ColorPickerType.TEXT -> interactor.selectTextColor(color)
                                    else -> Unit
                                }
                                else -> Unit
                            }
                        },
                        onColorChanged = { colorType ->
                            interactor.selectColorType(colorType)
                        },
                        onOpacityChanged = {
                            when (colorState.colorPickerType) {
                                AnnotationParentMobius.ColorPickerType.BORDER -> interactor.selectBorderOpacity(it)
                                AnnotationParentMobius.ColorPickerType.FILL -> interactor.selectFillOpacity(it)
                                else -> Unit
                            }
                        },
                        onSliderMoved = {
                            if (colorState.colorPickerType == AnnotationParentMobius.ColorPickerType.BORDER) {
                                interactor.selectBorderWidth(it)
                            } else {
                                interactor.selectTextSize(it)
                            }
                        },
                        onLongPress = onLongPress,
                        undoRedoState = undoRedoState,
                        favorites = favorites,
                        optionWindowType = optionWindowType,
                        canViewCombinedColorButton =
                        surfaceState
                            .canViewCombinedColorButton,
                        canViewCombinedColorTextAttributes =
                        surfaceState
                            .canViewCombinedColorTextAttributes
                    )
                    DefaultSpacer(vertical = true)
                }
            }
            // Both the flag and a rect are needed, since the button is positioned from the rect.
            if (favoritesState.showFavoriteButton &&
                favoritesState.favoritePlacementRect != null
            ) {
                FavoriteButton(favoritesState, modifier, onFavoritePress)
            }
        }

        if (toolbarState.isInProgressTrackingMode ||
            toolbarState.isInAssetsMode
        ) {
            // In assets mode without permission to create assets the toolbar is empty; progress
            // tracking mode always shows every tool.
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
                    selectedToolLocked = favorites.contains(selectedTool),
                    tools = filteredTools,
                    useHorizontalScrolling = true,
                    onToolSelected =
                    onToolSelected,
                    onLongPress =
                    onLongPress,
                )
            }
        } else {
            FullToolbar(
                mainModifier = modifier,
                surfaceState = surfaceState,
                toolbarState = toolbarState,
                toolbarInteractor = interactor,
                selectedTool =
                when (colorPopup) {
                    // While a color popup is open, no tool is marked selected on the full toolbar.
                    null -> selectedTool
                    else -> null
                },
                tools = tools,
                moreMenu = moreMenu,
                onToolSelected = onToolSelected,
                onLongPress = onLongPress,
                currentBorderColor = currentBorderColor,
                currentFillColor = currentFillColor,
                colorPopup = colorPopup,
                undoRedoState = undoRedoState,
                onBorderColorPress = {
                    interactor.setSelectedToolPlacementRect(it)
                    interactor.borderColorPopupOpened()
                },
                onFillColorPress = {
                    interactor.setSelectedToolPlacementRect(it)
                    interactor.fillColorPopupOpened()
                },
                onCombinedColorPress = {
                    interactor.setSelectedToolPlacementRect(it)
                    interactor.singleColorPopupOpened()
                },
                favorites = favorites
            )
        }
    }
}
