/*
 * Supplies the content shown inside an animated-visibility block for the full toolbar. Each call
 * wraps a fresh FullToolbarContent in a composable lambda and hands it to DefaultContainer as its
 * screen content, with the toolbar marked enabled. That FullToolbarContent holds the same tools,
 * colors, callbacks and undo/redo state captured here. The lambda key matches the trace key that
 * FullToolbarContent reports, and optional tracing brackets the whole call.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.tools.MenuItem
import com.ixlebex.av2foundation.tools.Tool

/**
 * Holds every value the inner toolbar needs; none of them is read here except to forward it.
 */
internal class FullToolbarAnimatedContent(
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
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    /**
     * The animated-visibility scope parameter is not used; only the composer and the change flags
     * are passed on.
     */
    override fun invoke(
        AnimatedVisibility: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
            // Tracing is recorded only while a trace is in progress, and each start must be
            // matched by the end call below.
            traceEventStart(
                -1146827036,
                changed,
                -1,
                "com.ixlebex.android.annotations.views.FullToolbar.<anonymous>.<anonymous>.<anonymous> (AnnotationToolbar.kt:766)"
            )
        }
        // DefaultContainer gets the bare Modifier, while the stored modifier goes to the inner
        // content and from there to each toolbar part.
        DefaultContainer(
            modifier = Modifier,
            isToolbarEnabled = true,
            screenContent = composableLambda(
                composer,
                -435359757,
                true,
                FullToolbarContent(
                    favoritedTools = favoritedTools,
                    modifier = modifier,
                    selectedTool = selectedTool,
                    surfaceState = surfaceState,
                    onToolSelected = onToolSelected,
                    onLongPress = onLongPress,
                    favoriteToolSelection = favoriteToolSelection,
                    tools = tools,
                    borderColor = borderColor,
                    colorPopup = colorPopup,
                    onSingleColorMenuFn = onSingleColorMenuFn,
                    fillColor = fillColor,
                    onBorderColorMenuFn = onBorderColorMenuFn,
                    onFillColorMenuFn = onFillColorMenuFn,
                    undoRedoState = undoRedoState,
                    moreMenu = moreMenu
                ),
            ),
            composer = composer,
            changed = 438
        )
        // Closes the trace section opened above, under the same condition.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
