package com.ixlebex.alloy.compose.widget.texteditor.extensions.textsize

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * Contains functions to construct the default Alloy text editor text size
 */
object AlloyTextEditorControlSize {
    /**
     * Part of the Alloy TextEditor. Provides a set of buttons and value's for editing text size.
     *
     * This text size allows the user to make changes to the text size both discretely and
     * in a 'slide' fashion by dragging on the value.
     *
     * @param title the name to be displayed with the text size (EX: Text Size)
     * @param value the current value to be displayed with the popup
     * @param valueSuffix a suffix to apply to the value
     * @param leftActionIcon a Painter to decrement the value
     * @param rightActionIcon a Painter to increment the value
     * @param onValueChange will be called when the current value changes. This event will NOT be seen when the
     * accessory is disabled
     * @param modifier the Modifier that should be applied to this text size
     * @param startRange the lowest number the TextEditors [value] can hit
     * @param endRange the highest number the TextEditors [value] can hit
     * @param steps the number of steps between the [startRange] and [endRange].
     * @param colors an [AlloyTextEditorControlSizeColors] which will fetch the appropriate colors for various states
     * @param enabled when `false`, this text size will appear disabled and will not react to user input
     */
    @Composable
    fun AlloyTextEditorSize(
            modifier: Modifier = Modifier,
            title: String,
            value: Int,
            valueSuffix: String,
            leftActionIcon: Painter,
            rightActionIcon: Painter,
            onValueChange: (Int) -> Unit,
            startRange: Int = AlloyTextEditorControlSizeFoundation.counterDefaultStartRange,
            endRange: Int = AlloyTextEditorControlSizeFoundation.counterDefaultEndRange,
            steps: Int = AlloyTextEditorControlSizeFoundation.counterDefaultSteps,
            colors: AlloyTextEditorControlSizeColors = AlloyTextEditorControlSizeDefaultColors.colors(),
            enabled: Boolean = true

    ) {
        // Every argument is passed through by name, so modifier being first here does not shift
        // any value. This wrapper does no checks of its own on value, startRange, endRange or
        // steps. Callers get the same behaviour as calling the foundation directly. The range and
        // step defaults are read from the foundation, so changing them there also changes this
        // public default.
        AlloyTextEditorControlSizeFoundation.AlloyTextEditorSize(
                title = title,
                value = value,
                valueSuffix = valueSuffix,
                leadingIcon = leftActionIcon,
                trailingIcon = rightActionIcon,
                onValueChange = onValueChange,
                modifier = modifier,
                startRange = startRange,
                endRange = endRange,
                steps = steps,
                colors = colors,
                enabled = enabled
        )
    }
}
