package com.ixlebex.android.annotations.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.viewmodels.ToolbarInteractor
import com.ixlebex.av2foundation.annotations.AnnotationColor

@Composable
fun ColorToolbar(
    modifier: Modifier = Modifier,
    borderColor: AnnotationColor,
    fillColor: AnnotationColor,
    popup: AnnotationParentMobius.ColorPopup?,
    onBorderColorMenuFn: (Any) -> Unit,
    onFillColorMenuFn: (Any) -> Unit,
) {
    DefaultContainer(modifier, true) {
        val toolModifier = Modifier.width(dimensionResource(R.dimen.toolbar_tool_size))
            .height(dimensionResource(R.dimen.toolbar_tool_size))
        // Selection follows the open popup; a null popup leaves both items unselected.
        BorderMenuItem(
            modifier = toolModifier,
            annotationColor = borderColor,
            selected = popup == AnnotationParentMobius.ColorPopup.BORDER,
            onBorderColorMenuFn = onBorderColorMenuFn,
        )
        FillMenuItem(
            modifier = toolModifier,
            annotationColor = fillColor,
            selected = popup == AnnotationParentMobius.ColorPopup.FILL,
            onFillColorMenuFn = onFillColorMenuFn,
        )
    }
}

@Composable
fun TextMeasurementDebugUiToggle(interactor: ToolbarInteractor) {
    // The switch always starts off when this enters composition and keeps its own state, so it
    // does not read the interactor's current setting; each change is sent to the interactor.
    val state = remember { mutableStateOf(false) }
    Switch(
        checked = state.value,
        onCheckedChange = {
            state.value = it
            interactor.toggleTextMeasurementDebugUi(it)
        },
    )
}

@Composable
fun MulticolorFillButton(scope: BoxScope) {
    // The white background fills the whole box, so nothing behind shows through the icon.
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
        // The click handler reads rect when tapped, not when composed, so it gets the window
        // bounds from the latest layout pass.
        UndoRedoButton(
            modifier = Modifier
                .width(dimensionResource(R.dimen.toolbar_tool_size))
                .height(dimensionResource(R.dimen.toolbar_tool_size))
                .onGloballyPositioned { rect = it.boundsInWindow() }
                .clickable(
                    enabled = undoRedoState.isUndoEnabled,
                    onClick = { onUndoRedoClick(undoRedoState, rect) },
                ),
            redo = UndoRedo.UNDO,
            enabled = undoRedoState.isUndoEnabled,
        )
    }
}
