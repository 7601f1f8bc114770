@file:Suppress("DEPRECATION_ERROR") // RippleTheme, LocalRippleTheme and rememberRipple are deprecated at ERROR level since material-ripple 1.7
package com.ixlebex.alloy.compose.widget.texteditor.extensions.lists

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.button.AlloyButtonFoundation
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorListItem
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyButtonNoRippleTheme

/**
 * Opts in to experimental Material APIs for every member of this object.
 */
@OptIn(ExperimentalMaterialApi::class)
internal object AlloyTextEditorListFoundation {
    /**
     * Sizing constants
     */
    internal val TextEditorListItemMinHeight = 44.dp
    internal val TextEditorListItemMinWidth = 64.dp
    /**
     * When an item is at its 44dp minimum, this 56dp row minimum leaves 6dp above and below it.
     */
    private val TextEditorListMinHeight = 56.dp
    internal val TextEditorListItemVerticalPadding = 6.dp

    /**
     * Composable that displays a row of toggle buttons, one per item, with the item at the selected index of the
     * state shown as checked
     *
     * @param modifier [Modifier] to be applied to the layout controlled by this composable
     * @param items The list of items that determines the number of buttons in the control. Each item provides the icon
     * of its button
     * @param onItemSelected A callback called when a button is toggled. The parameters contain the [index] of the item
     * and the new toggle [checked] state
     * @param state State that determines the selected index
     * @param colors Colors for all possible states that this composable can be in
     */
    @Composable
    internal fun AlloyTextEditorList(
        modifier: Modifier = Modifier,
        items: List<AlloyTextEditorListItem>,
        onItemSelected: (index: Int, checked: Boolean) -> Unit,
        state: AlloyTextEditorListState = rememberAlloyTextEditorListState(selectedIndex = -1, size = items.size),
        colors: AlloyTextEditorListColors = AlloyTextEditorListDefaultColors.textEditorListItemColors()
    ) {
        // The default state starts at -1, so no button is checked until a selection is made.
        AlloyTextEditorList(
            modifier,
            items,
            state.selectedIndex,
            { index, checked ->
                state.updateItemAt(index)
                onItemSelected(index, checked)
            },
            colors
        )
    }

    /**
     * Composable that displays a row of toggle buttons, one per item, with the item at [selectedIndex] shown as checked
     *
     * @param modifier [Modifier] to be applied to the layout controlled by this composable
     * @param items The list of items that determines the number of buttons in the control. Each item provides the icon
     * of its button
     * @param selectedIndex Index of the item that is shown as checked
     * @param onItemSelected A callback called when a button is toggled. The parameters contain the [index] of the item
     * and the new toggle [checked] state
     * @param colors Colors for all possible states that this composable can be in
     */
    @Composable
    internal fun AlloyTextEditorList(
        modifier: Modifier = Modifier,
        items: List<AlloyTextEditorListItem>,
        selectedIndex: Int,
        onItemSelected: (index: Int, checked: Boolean) -> Unit,
        colors: AlloyTextEditorListColors = AlloyTextEditorListDefaultColors.textEditorListItemColors()
    ) {
        // At most one button is checked. A selectedIndex of -1, or any index outside items, leaves
        // every button unchecked. The lambda is remembered per callback and index so each button
        // keeps the same onCheckedChange across recompositions until onItemSelected changes.
        AlloyTextEditorList(
            modifier,
            items
        ) { index ->
            AlloyTextEditorListAction(
                checked = index == selectedIndex,
                icon = items[index].icon(),
                onCheckedChange = remember(onItemSelected, index) {
                    { onItemSelected(index, it) }
                },
                colors = colors
            )
        }
    }

    /**
     * Lays out one equally weighted, centered cell per item and fills each with [content] for its index.
     */
    @Composable
    private fun AlloyTextEditorList(
        modifier: Modifier = Modifier,
        items: List<AlloyTextEditorListItem>,
        content: @Composable (Int) -> Unit
    ) {
        // requiredHeightIn keeps the row at least 56dp tall even if the parent offers less, and an
        // empty items list still yields an empty 56dp row.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .requiredHeightIn(min = TextEditorListMinHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Equal weights split the row width evenly. For example, 3 items in a 360dp row get
            // 120dp cells, with each button centered inside its cell.
            items.indices.forEach { index ->
                Box(
                    modifier = Modifier.weight(weight = 1f),
                    contentAlignment = Alignment.Center
                ) {
                    content(index)
                }
            }
        }
    }

    /**
     * A toggle button with no ripple whose colors follow the checked state, with an icon inside of it.
     *
     * @param modifier Modifier applied to the button
     * @param checked Whether, or not, the button is selected/active
     * @param onCheckedChange Callback invoked with the new checked value when the button is toggled
     * @param icon An icon that's inside of the button
     * @param interactionSource [MutableInteractionSource] used to resolve the colors of the unchecked button
     * @param colors [AlloyTextEditorListColors] used in all of the different states that the button can be in
     * @param shape The shape of the button
     * @param enabled Whether, or not, the button responds to gestures
     */
    @Composable
    internal fun AlloyTextEditorListAction(
        modifier: Modifier = Modifier,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        icon: Painter,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        colors: AlloyTextEditorListColors = AlloyTextEditorListDefaultColors.textEditorListItemColors(),
        shape: Shape = RoundedCornerShape(Dimens.spacingXS),
        enabled: Boolean = true,
    ) {
        // Checked colors ignore interactionSource, so only an unchecked button changes color on
        // press, hover or focus.
        val background = (if (checked) colors.checkedBackgroundColor(enabled) else colors.backgroundColor(
            enabled,
            interactionSource
        )).value
        val contentColor = (if (checked) colors.checkedContentColor(enabled) else colors.contentColor(
            enabled,
            interactionSource
        )).value

        // The ripple is turned off here, so interactionSource feedback shows only through the
        // unchecked colors above.
        CompositionLocalProvider(
            LocalRippleTheme provides AlloyButtonNoRippleTheme
        ) {
            // The border uses the background color so it blends into the fill. Padding is vertical
            // only; the 64dp minimum width supplies the horizontal room.
            AlloyButtonFoundation.AlloyToggleButton(
                checked = checked,
                onCheckedChange = onCheckedChange,
                icon = icon,
                text = null,
                modifier = modifier
                    .defaultMinSize(
                        minWidth = TextEditorListItemMinWidth,
                        minHeight = TextEditorListItemMinHeight
                    ),
                enabled = enabled,
                interactionSource = interactionSource,
                shape = shape,
                contentPadding = PaddingValues(vertical = TextEditorListItemVerticalPadding),
                colors = AlloyButtonDefaultColors.toggleButtonColors(
                    containerColor = background,
                    pressedContainerColor = background,
                    contentColor = contentColor
                )
            )
        }
    }
}
