/*
 * Emits the full annotation toolbar in a fixed order: an optional favorites strip, the main tool
 * list, color controls, undo/redo buttons and an optional more menu. All state and callbacks
 * arrive through the constructor. The same selection and long-press callbacks are shared by the
 * favorites, the tools and the more menu. Conditional parts sit in replaceable groups so the
 * composer can tell which branch was emitted between recompositions.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.measurements.UncalibratedContext
import com.ixlebex.av2foundation.tools.MenuItem
import com.ixlebex.av2foundation.tools.Tool

internal class FullToolbarContent(
    private val favoritedTools: List<Tool>,
    private val modifier: Modifier,
    private val selectedTool: Tool?,
    private val surfaceState: AnnotationToolbarViewModel.SurfaceState,
    private val onToolSelected: (Rect, Tool) -> Unit,
    private val onLongPress: (Rect, Tool) -> Unit,
    private val favoriteToolSelection: Boolean,
    private val tools: List<MenuItem>,
    private val borderColor: AnnotationColor,
    private val colorPopup: AnnotationParentMobius.ColorPopup?,
    private val onSingleColorMenuFn: (MenuItem?) -> Unit,
    private val fillColor: AnnotationColor,
    private val onBorderColorMenuFn: (MenuItem?) -> Unit,
    private val onFillColorMenuFn: (MenuItem?) -> Unit,
    private val undoRedoState: UndoRedoState,
    private val moreMenu: MenuItem?
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the masked change flags equal 0b0010 and the composer
        // reports that it is skipping; otherwise everything is emitted again.
        if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -435359757,
                    changed,
                    -1,
                    "com.ixlebex.android.annotations.views.FullToolbar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AnnotationToolbar.kt:768)"
                )
            }
            // The group is opened even when there are no favorites, so the optional strip keeps a
            // stable slot and later calls keep their positions.
            composer.startReplaceableGroup(995843488)
            if (favoritedTools.isNotEmpty()) {
                // Favorites are enabled unless the surface's calibration context is an
                // UncalibratedContext; an uncalibrated surface passes false.
                FavoritesToolbar(
                    modifier = modifier,
                    selectedTool = selectedTool,
                    favoriteTools = favoritedTools,
                    isToolbarEnabled = surfaceState.calibrationContext !is UncalibratedContext,
                    onToolSelected = onToolSelected,
                    onLongPress = onLongPress,
                    composer = composer,
                    changed = 576
                )
            }
            composer.endReplaceableGroup()
            // The main tool list is always emitted and never shows the empty-favorites message.
            Toolbar(
                modifier = modifier,
                selectedTool = selectedTool,
                favoriteToolSelection = favoriteToolSelection,
                tools = tools,
                showEmptyFavoritesMessage = false,
                onToolSelected = onToolSelected,
                onLongPress = onLongPress,
                composer = composer,
                changed = 28736
            )
            // Either the single combined color button or the separate border and fill controls
            // appear. Each branch has its own group key, so switching between them replaces the
            // content.
            if (surfaceState.canViewCombinedColorButton) {
                composer.startReplaceableGroup(995844508)
                SingleColorButton(
                    modifier = modifier,
                    borderColor = borderColor,
                    colorPopup = colorPopup,
                    onClick = onSingleColorMenuFn,
                    composer = composer,
                    changed = 64
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(995844837)
                // Border and fill colors each get their own callback, while the single button
                // above uses only the border color.
                ColorToolbar(
                    modifier = modifier,
                    borderColor = borderColor,
                    fillColor = fillColor,
                    colorPopup = colorPopup,
                    onBorderColorSelected = onBorderColorMenuFn,
                    onFillColorSelected = onFillColorMenuFn,
                    composer = composer,
                    changed = 576
                )
                composer.endReplaceableGroup()
            }
            // Undo/redo is always emitted.
            UndoRedoToolbar(
                modifier = modifier,
                undoRedoState = undoRedoState,
                composer = composer,
                changed = 0
            )
            // A local copy lets the null check and the call use the same value; with no menu,
            // nothing is emitted here.
            val moreButtonMenu = moreMenu
            if (moreButtonMenu != null) {
                MoreMenu(
                    modifier = modifier,
                    selectedTool = selectedTool,
                    favoriteToolSelection = favoriteToolSelection,
                    moreButtonMenu = moreButtonMenu,
                    onToolSelected = onToolSelected,
                    onLongPress = onLongPress,
                    composer = composer,
                    changed = 4160
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reuses the previously emitted content for this lambda instead of running the body.
            composer.skipToGroupEnd()
        }
    }
}
