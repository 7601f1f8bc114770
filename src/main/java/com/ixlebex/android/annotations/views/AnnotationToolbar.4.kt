package com.ixlebex.android.annotations.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.annotations.viewmodels.ToolbarInteractor
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.tools.MenuItem
import com.ixlebex.av2foundation.tools.Tool

@Composable
fun FullToolbar(
    modifier: Modifier = Modifier,
    surfaceState: AnnotationToolbarViewModel.SurfaceState,
    toolbarState: AnnotationToolbarViewModel.ToolbarState,
    interactor: ToolbarInteractor,
    selectedTool: Tool?,
    tools: List<MenuItem>,
    moreMenu: MenuItem?,
    onToolSelected: (Tool?, Tool?) -> Unit,
    onLongPress: (Tool?, Tool?) -> Unit,
    borderColor: AnnotationColor,
    fillColor: AnnotationColor,
    colorPopup: AnnotationParentMobius.ColorPopup?,
    undoRedoState: UndoRedoState,
    onBorderColorMenuFn: (Offset) -> Unit,
    onFillColorMenuFn: (Offset) -> Unit,
    onSingleColorMenuFn: (Offset) -> Unit,
    favoritedTools: List<Tool>
) {
    // False when selectedTool is null, because the list holds only non-null tools.
    val favorited = favoritedTools.contains(selectedTool)

    // This box clips every child to the rounded toolbar corners. The caller's modifier is not
    // applied here; it goes to the items and the collapse button instead.
    Box(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(dimensionResource(R.dimen.toolbar_rounded_corner)))
    ) {
        DefaultContainer(Modifier, true) {
            // Only the tool items expand and shrink; the collapse button and debug toggle below
            // stay shown whether or not the toolbar is expanded.
            AnimatedVisibility(
                visible = toolbarState.isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                FullToolbarItems(
                    modifier = modifier,
                    surfaceState = surfaceState,
                    selectedTool = selectedTool,
                    onToolSelected = onToolSelected,
                    onLongPress = onLongPress,
                    favorited = favorited,
                    tools = tools,
                    borderColor = borderColor,
                    fillColor = fillColor,
                    state = undoRedoState,
                    item = moreMenu,
                    onBorderColorMenuClick = onBorderColorMenuFn,
                    onFillColorMenuClick = onFillColorMenuFn,
                    onSingleColorMenuClick = onSingleColorMenuFn,
                    popup = colorPopup,
                    favoritedTools = favoritedTools
                )
            }

            // Surfaces that cannot collapse get no collapse button, so isExpanded is then only
            // changed from elsewhere.
            if (surfaceState.canCollapse) {
                CollapseButton(
                    modifier = modifier,
                    toolbarState = toolbarState,
                    interactor = interactor
                )
            }

            // The disabled spacer keeps the debug toggle visually apart from the items above.
            if (toolbarState.isDebugMode) {
                DefaultSpacer(enabled = false)
                TextMeasurementDebugUiToggle(interactor)
            }
        }
    }
}

@Composable
fun MultiselectBorderButton(modifier: Modifier) {
    Box(modifier = modifier) {
        // The image fills whatever size the passed modifier gives the box.
        Image(
            painter = painterResource(id = R.drawable.question_mark_white),
            contentDescription = stringResource(id = R.string.multiple_border_colors),
            modifier = Modifier
                .fillMaxSize()
        )
    }
}
