package com.ixlebex.android.annotations.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.UncalibratedContext
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.av2foundation.tools.ToolMenu

@Composable
fun PossibleOptionWindow(
    modifier: Modifier = Modifier,
    colorState: AnnotationParentMobius.ColorState,
    contentAlignment: Alignment,
    calibrationContext: CalibrationContext,
    tool: Tool?,
    moreMenu: MoreMenu?,
    availableSize: ContainerSize,
    onToolSelected: (Tool, ToolGroup) -> Unit,
    onColorSelected: (Int) -> Unit,
    onColorPickerTypeFn: (Int) -> Unit,
    onOpacitySelectedFn: (Float) -> Unit,
    onStepperChangedFn: (Int) -> Unit,
    onLongPress: (Tool, ToolGroup) -> Unit,
    undoRedoState: UndoRedoState,
    favoritedTools: List<Tool>,
    optionWindowType: OptionWindowType,
    canViewCombinedColorButton: Boolean,
    canViewCombinedColorTextAttributes: Boolean
) {
    when (optionWindowType) {
        OptionWindowType.TOOL_MENU -> {
            // With no tool, no window is shown, but the trailing spacer is still drawn.
            tool?.let {
                val tools = when {
                    // A non-MoreMenu tool, or a MoreMenu with no moreMenu supplied, must be a
                    // ToolMenu, or the cast throws ClassCastException. Favorited tools are
                    // filtered out only from ToolMenu lists, never from the MoreMenu list.
                    tool is MoreMenu && moreMenu != null -> moreMenu.tools
                    else -> (tool as ToolMenu).tools.filterNot { tool -> favoritedTools.contains(tool) }
                }

                OptionWindow(
                    tools = tools,
                    modifier = modifier,
                    hasCalibration = calibrationContext !is UncalibratedContext,
                    shouldHighlightFirstOption = moreMenu?.contains(tool) == true,
                    onToolSelected = onToolSelected,
                    onLongPress = onLongPress
                )
            }
        }
        OptionWindowType.COLOR_POPUP -> {
            // Passed separately from modifier, so the outer modifier is not forced to full height.
            val colorWindowModifier = Modifier.fillMaxHeight()
            if (canViewCombinedColorButton) {
                AnnotationCombinedColorView(
                    modifier = modifier,
                    colorWindowModifier = colorWindowModifier,
                    colorState = colorState,
                    onColorSelected = onColorSelected,
                    onColorPickerTypeFn = onColorPickerTypeFn,
                    onOpacitySelectedFn = onOpacitySelectedFn,
                    onStepperChangedFn = onStepperChangedFn,
                    contentAlignment = contentAlignment,
                    isAligned = canViewCombinedColorTextAttributes
                )
            } else {
                // Only this view receives availableSize; the combined view sizes itself without
                // it.
                ColorOptionWindow(
                    modifier = modifier,
                    colorWindowModifier = colorWindowModifier,
                    contentAlignment = contentAlignment,
                    availableSize = availableSize,
                    onColorSelected = onColorSelected
                )
            }
        }
        OptionWindowType.PT -> {
            PTToolOptionWindow(modifier = modifier)
        }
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
                    redo = UndoRedo.REDO,
                    redoEnabled = true
                )
            }
        }

        // these option windows show nothing, not even the trailing spacer
        OptionWindowType.NONE, OptionWindowType.ASSETS -> return
        else -> { }
    }

    // Drawn after every branch except NONE and ASSETS, including a TOOL_MENU with a null tool and
    // any type handled by the else branch.
    DefaultSpacer(bottom = false)
}
