@file:Suppress("DEPRECATION_ERROR") // RippleTheme, LocalRippleTheme and rememberRipple are deprecated at ERROR level since material-ripple 1.7
package com.ixlebex.alloy.compose.widget.texteditor.extensions.textstylebar

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.button.AlloyButtonFoundation
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorStyleBarItem
import com.ixlebex.alloy.compose.widget.texteditor.utils.ShapeValues
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyButtonNoRippleTheme

/**
 * Implements a text editor style bar.
 * The style bar has different shape and different background/content color values depending
 * on the selection state.
 *
 * Note: This class is for implementation of the style bar component only. Should not be used
 * externally.
 */
internal object AlloyTextEditorStyleBarFoundation {

    /**
     * Duration in milliseconds, as taken by tween for the corner animation.
     */
    private const val TextStyleBarItemAnimationDuration = 150
    private val TextStyleBarMinHeight = 56.dp
    /**
     * Minimum touch size of each item; the row height is enforced separately by
     * TextStyleBarMinHeight.
     */
    private val TextStyleBarActionMinHeight = 44.dp
    private val TextStyleBarMinWidth = 64.dp
    private val TextStyleBarActionVerticalPadding = 6.dp

    /**
     * Computable [AlloyTextEditorStyleBarState] version
     *
     * @param modifier the modifier to be applied to the style bar
     * @param items the items to be captured within the style bar
     * @param onItemSelected the callback to be invoked when this item is clicked, the callback value
     * denotes whether this item is toggled selected. The position of the item is also returned
     * @param state the state object indicating selection status of each item within the bar
     * @param shapeBuilder the function used to define the shape of each queued item within the bar.
     * The function passes in the selection state of each item to compute the appropriate shapes.
     * @param colors the color parameters to use with the style bar items for different states.
     * @see AlloyTextEditorStyleBarItem
     * @see AlloyTextEditorStyleBarColors
     */
    @Composable
    @Suppress("LongParameterList")
    internal fun AlloyTextEditorStyleBar(
        modifier: Modifier = Modifier,
        items: List<AlloyTextEditorStyleBarItem>,
        onItemSelected: (Int, Boolean) -> Unit,
        state: AlloyTextEditorStyleBarState = rememberAlloyTextEditorStyleBarState(
            size = items.size
        ),
        shapeBuilder: (List<Boolean>) -> List<ShapeValues>,
        colors: AlloyTextEditorStyleBarColors = AlloyTextEditorStyleBarDefaultColors
            .textEditorStyleBarItemColors()
    ) {
        // The list handed in by the stateless overload is ignored; shapes are always computed from
        // state.itemsState at call time. Keyed on shapeBuilder and state, so the same lambda is
        // reused across recompositions until one of them changes.
        val itemShapeBuilder = remember(shapeBuilder, state) {
            { _: List<Boolean> -> shapeBuilder(state.itemsState) }
        }
        // Selection is read from state.selectedIndices, so the stateless overload and this
        // wrapper's shape builder both take selection from the same state object.
        AlloyTextEditorStyleBar(
            modifier = modifier,
            items = items,
            onItemSelected = onItemSelected,
            selectedIndices = state.selectedIndices,
            shapeBuilder = itemShapeBuilder,
            colors = colors
        )
    }

    /**
     * Stateless version
     *
     * @param modifier the modifier to be applied to the style bar
     * @param items the items to be captured within the style bar
     * @param onItemSelected the callback to be invoked when this item is clicked, the callback value
     * denotes whether this item is toggled selected. The position of the item is also returned
     * @param selectedIndices the list of indices that should be selected
     * @param shapeBuilder the function used to define the shape of each queued item within the bar.
     * The function passes in the selection state of each item to compute the appropriate shapes.
     * @param colors the color parameters to use with the style bar items for different states.
     * @see AlloyTextEditorStyleBarItem
     * @see AlloyTextEditorStyleBarColors
     */
    @Suppress("LongParameterList")
    @Composable
    internal fun AlloyTextEditorStyleBar(
        modifier: Modifier = Modifier,
        items: List<AlloyTextEditorStyleBarItem>,
        onItemSelected: (Int, Boolean) -> Unit,
        selectedIndices: List<Int> = emptyList(),
        shapeBuilder: (List<Boolean>) -> List<ShapeValues>,
        colors: AlloyTextEditorStyleBarColors = AlloyTextEditorStyleBarDefaultColors
            .textEditorStyleBarItemColors()
    ) {
        AlloyTextEditorStyleBar(
            items = items,
            modifier = modifier
        ) { index ->

            val selected = selectedIndices.contains(index)
            // The index comes from iterating items, so it is always within bounds here.
            val icon = items[index].icon()
            // The builder gets one selection flag per item position, e.g. three items with
            // selectedIndices [1] give [false, true, false]. It must return at least items.size
            // shapes, or shapes[index] below throws. This list is rebuilt for every item on each
            // composition.
            val shapes = shapeBuilder((0 until items.size).map { selectedIndices.contains(it) })
            val styleShape = shapes[index]

            // Keyed on onItemSelected and index so each item keeps a stable click lambda between
            // recompositions unless the callback or position changes.
            val onItemClick = remember(onItemSelected, index) {
                { isChecked: Boolean ->
                    onItemSelected(index, isChecked)
                }
            }

            AlloyTextEditorStyleBarItem(
                checked = selected,
                onCheckedChange = onItemClick,
                icon = icon,
                colors = colors,
                shape = styleShape
            )
        }
    }

    /**
     * Base implementation of [AlloyTextEditorStyleBar]
     *
     * @param modifier the modifier to be applied to the style bar
     * @param items the items to be captured within the style bar
     * @param content the layout to be used to display each item. Passes in the index of the item
     * being displayed as a parameter
     */
    @Composable
    internal fun AlloyTextEditorStyleBar(
        items: List<AlloyTextEditorStyleBarItem>,
        modifier: Modifier = Modifier,
        content: @Composable RowScope.(Int) -> Unit
    ) {
        // requiredHeightIn keeps the 56.dp minimum even when the parent offers a smaller maximum
        // height, so the row may overflow its parent.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .requiredHeightIn(min = TextStyleBarMinHeight)
        ) {
            // Only the position is passed to content; each item is looked up by index inside
            // content.
            for ((index) in items.withIndex()) {
                content(index)
            }
        }
    }

    /**
     * The style bar item function. The composable will be displayed within a row with other items.
     * The function updates the background color and content color based on the item state
     *
     * @param checked whether this item is selected or not
     * @param onCheckedChange callback to be invoked when this item is selected/deselected
     * @param icon the icon to be drawn for this item
     * @param modifier the modifier to be applied to the style bar item
     * @param interactionSource the interaction source used to update the color when user
     * interaction is taking place
     * @param colors the color parameters to use with the style bar items for different states
     * @param shape the shape of the item, which should be obtained from the shape builder
     * @param enabled whether this item is enabled
     */
    @Composable
    @Suppress("LongParameterList", "LongMethod")
    internal fun AlloyTextEditorStyleBarItem(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        icon: Painter,
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        colors: AlloyTextEditorStyleBarColors = AlloyTextEditorStyleBarDefaultColors
            .textEditorStyleBarItemColors(),
        shape: ShapeValues = ShapeValues(Dimens.spacingXS),
        enabled: Boolean = true
    ) {

        // Checked colors do not take interactionSource, so press and hover feedback only changes
        // colors of unchecked items.
        val backgroundColor = if (checked) {
            colors.checkedBackgroundColor(enabled)
        } else {
            colors.backgroundColor(enabled, interactionSource)
        }.value

        // Content color follows the same rule as the background: interaction state only affects
        // unchecked items.
        val contentColor = if (checked) {
            colors.checkedContentColor(enabled)
        } else {
            colors.contentColor(enabled, interactionSource)
        }.value

        // Animate shape change among all items whenever selection updated
        val animatedShape by animateValueAsState(
            targetValue = shape,
            typeConverter = TwoWayConverter(
                convertToVector = { shape: ShapeValues ->
                    AnimationVector4D(
                        shape.topStart.value,
                        shape.topEnd.value,
                        shape.bottomEnd.value,
                        shape.bottomStart.value
                    )
                },
                convertFromVector = { values: AnimationVector4D ->
                    ShapeValues(
                        topStart = values.v1.dp,
                        topEnd = values.v2.dp,
                        bottomEnd = values.v3.dp,
                        bottomStart = values.v4.dp
                    )
                }
            ),
            animationSpec = tween(TextStyleBarItemAnimationDuration)
        )

        // Disable ripple when pressed
        CompositionLocalProvider(LocalRippleTheme provides AlloyButtonNoRippleTheme) {
            // The checked/unchecked color choice is already made above, so both toggle colors get
            // the same backgroundColor. The button's own checked state then never switches its
            // background.
            AlloyButtonFoundation.AlloyToggleButton(
                checked = checked,
                onCheckedChange = onCheckedChange,
                icon = icon,
                text = null,
                modifier = modifier
                    .defaultMinSize(
                        minWidth = TextStyleBarMinWidth,
                        minHeight = TextStyleBarActionMinHeight
                    ),
                colors = AlloyButtonDefaultColors.toggleButtonColors(
                    pressedContainerColor = backgroundColor,
                    containerColor = backgroundColor,
                    contentColor = contentColor
                ),
                shape = RoundedCornerShape(
                    topStart = animatedShape.topStart,
                    topEnd = animatedShape.topEnd,
                    bottomEnd = animatedShape.bottomEnd,
                    bottomStart = animatedShape.bottomStart
                ),
                enabled = enabled,
                contentPadding = PaddingValues(vertical = TextStyleBarActionVerticalPadding)
            )
        }
    }
}
