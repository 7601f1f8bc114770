/*
 * Renders a text editor's colour controls: a header row with a title, an optional badge for the
 * current colour and an optional trailing arrow button, plus a wrapping set of selectable colour
 * swatches. The public header overload builds its right-hand content and passes it to a private
 * row layout. The colour list has two forms: one keeps the selection in a state object, and the
 * other takes the selected index and draws each item as a Canvas swatch with a selectable modifier
 * and an unbounded ripple. Swatch geometry comes from the private size and stroke constants at the
 * end.
 */
@file:Suppress("DEPRECATION_ERROR") // RippleTheme, LocalRippleTheme and rememberRipple are deprecated at ERROR level since material-ripple 1.7
@file:OptIn(ExperimentalMaterialApi::class)
package com.ixlebex.alloy.compose.widget.texteditor.extensions.textcolor

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.NavigateNext
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeLineColorsDefault
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorColorItem
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * Stateless holder: the internal composables are the entry points, and the private ones build the
 * row and the swatch.
 */
internal object AlloyTextEditorControlColorFoundation {

    /*region Sections*/

    @Composable
    internal fun AlloyTextEditorControlColor(
        modifier: Modifier = Modifier,
        title: String,
        currentColor: AlloyTextEditorColorItem?,
        onTrailingIconClick: (() -> Unit)? = null,
        enabled: Boolean = true
    ) {
        // Delegates to the private row overload. The badge appears only when currentColor is
        // non-null, and the button only when onTrailingIconClick is non-null. Both share the same
        // enabled flag as the title.
        AlloyTextEditorControlColor(
            modifier = modifier,
            title = title,
            enabled = enabled,
            rightContent = {
                currentColor?.let { currentItem ->
                    AlloyBadge.AlloyBadgeLine(
                        text = currentItem.name,
                        color = AlloyBadgeLineColorsDefault.colors(
                            textColor = currentItem.value
                        ),
                        enabled = enabled
                    )
                }

                if (onTrailingIconClick != null) {
                    // Turns off Material's minimum touch-target enforcement for the button inside
                    // this scope, so it does not add extra space to the row.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                        // A click on the icon calls onTrailingIconClick directly. When enabled is
                        // false the button ignores clicks and the icon is drawn disabled.
                        IconButton(
                            onClick = onTrailingIconClick,
                            enabled = enabled
                        ) {
                            AlloyImage.AlloyIconView(
                                painter = rememberVectorPainter(Icons.AutoMirrored.Rounded.NavigateNext),
                                tint = AlloyTint.gray,
                                modifier = Modifier.padding(start = Dimens.spacingXXS),
                                enabled = enabled
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * The default state starts at -1, so nothing is selected. A click updates the state before
     * onItemSelected is called, and any value outside the item indices marks no item.
     */
    @Composable
    internal fun AlloyTextEditorControlColorList(
        modifier: Modifier = Modifier,
        items: List<AlloyTextEditorColorItem>,
        onItemSelected: (Int, AlloyTextEditorColorItem) -> Unit,
        state: AlloyTextEditorControlColorState = rememberAlloyTextEditorControlColorState(
            -1,
            items.size
        ),
        enabled: Boolean = true
    ) {
        // Reads the current index from the state and forwards to the stateless overload. That
        // overload calls back only with indices from its own loop, so updateItemAt receives values
        // from 0 until items.size.
        AlloyTextEditorControlColorList(
            items = items,
            selectedIndex = state.selectedIndex,
            onItemSelected = { index, item ->
                state.updateItemAt(index)
                onItemSelected(index, item)
            },
            enabled = enabled,
            modifier = modifier
        )
    }

    /**
     * Selection is matched by index alone. Two items with the same colour stay distinct, and at
     * most one item can equal selectedIndex.
     */
    @Composable
    internal fun AlloyTextEditorControlColorList(
        modifier: Modifier = Modifier,
        items: List<AlloyTextEditorColorItem>,
        selectedIndex: Int,
        onItemSelected: (Int, AlloyTextEditorColorItem) -> Unit,
        enabled: Boolean = true
    ) {
        // FlowRow wraps swatches onto new lines, and SizeMode.Expand makes it take the full width.
        // selectableGroup groups the swatches for accessibility as one selection set.
        FlowRow(
            modifier = modifier
                .selectableGroup(),
            mainAxisSize = SizeMode.Expand,
            mainAxisAlignment = MainAxisAlignment.Start,
        ) {
            // Every item gets its own interaction source, ripple and callback. The enabled flag
            // applies to all of them at once.
            items.forEachIndexed { index, item ->
                val selected = index == selectedIndex

                // Remembered by position in the loop, not by item identity, so reordering items
                // leaves each interaction source at its old position.
                val interactionSource = remember { MutableInteractionSource() }
                // The unbounded ripple, with a radius of 24.dp, is drawn as a circle around the
                // 44.dp swatch rather than being clipped to its square bounds.
                val indication = rememberRipple(
                    bounded = false,
                    radius = RippleRadius
                )

                // Keyed on the callback, index and item, so the click lambda is rebuilt only when
                // one of these changes.
                val onItemSelectedCallback = remember(onItemSelected, index, item) {
                    { onItemSelected(index, item) }
                }

                // The selectable modifier is built first and then handed to the swatch through
                // let, so the Canvas itself is the clickable area.
                Modifier
                    .selectable(
                        selected = selected,
                        interactionSource = interactionSource,
                        indication = indication,
                        enabled = enabled,
                        onClick = onItemSelectedCallback
                    )
                    .let {
                        // The fill is the item's own colour. The ring colours come from the theme,
                        // so all swatches share the same outline and selection colours.
                        AlloyTextEditorControlColorDetailItem(
                            isSelected = selected,
                            innerCircleColor = item.value,
                            outerCircleColor = AlloyTheme.colors.tertiary_07_200,
                            selectedCircleColor = AlloyTheme.colors.primary,
                            modifier = it
                        )
                    }
            }
        }
    }

    /*endregion*/

    /*region Components*/

    @Composable
    private fun AlloyTextEditorControlColor(
        modifier: Modifier = Modifier,
        title: String,
        enabled: Boolean = true,
        rightContent: @Composable() (RowScope.() -> Unit),
    ) {
        // Fills the width and adds vertical spacing. Items are centred vertically so the title
        // lines up with a badge or button of a different height.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    vertical = Dimens.spacingM
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the title all remaining width, which pushes rightContent to the
            // trailing edge even though the arrangement is Start.
            AlloyText.AlloyTextView(
                text = title,
                style = AlloyTextStyle.headLineBold,
                modifier = Modifier.weight(1F),
                enabled = enabled
            )

            // Runs in RowScope after the title, so its children are laid out as further items of
            // this Row.
            rightContent()
        }
    }

    /**
     * Draws up to three concentric circles: the colour fill, a thin outline and, when selected, a
     * wider ring.
     */
    @Composable
    private fun AlloyTextEditorControlColorDetailItem(
        modifier: Modifier = Modifier,
        isSelected: Boolean = false,
        innerCircleColor: Color,
        outerCircleColor: Color,
        selectedCircleColor: Color
    ) {
        // The density scope supplies toPx and toDp for the size conversions below.
        with(LocalDensity.current) {
            // Converted to pixels here and back to dp for the size modifier, so the Canvas ends up
            // 44.dp square.
            val size = TextEditorColorDetailItemSize.toPx()
            // Halved when drawn, so this value is the diameter of the fill.
            val innerCircleSize = TextEditorColorInnerCircleRadius.toPx()

            // The strokes and the 2.5 gap are raw pixels that do not scale with density. At
            // density 2, the fill radius is 32, the outline radius is 33 and the ring radius is 32
            // + 2 + 2.5 + 1.5 = 38, inside a half-width of 44.
            Canvas(
                modifier = modifier.size(size.toDp())
            ) {
                // region INNER CIRCLE
                drawCircle(
                    color = innerCircleColor,
                    radius = innerCircleSize / 2
                )
                // endregion

                // region OUTER CIRCLE
                drawCircle(
                    color = outerCircleColor,
                    radius = innerCircleSize / 2 + 1,
                    style = Stroke(TextEditorColorDetailItemStroke)
                )
                // endregion

                if (isSelected) {
                    // region SELECTED CIRCLE
                    val radius = (innerCircleSize / 2) +
                        TextEditorColorDetailItemStroke + // The outer stroke
                        2.5f + // Gap between the outer circle and the selected circle
                        TextEditorColorDetailItemSelectedStroke / 2

                    // Drawn last, so the ring sits on top of the fill and outline.
                    drawCircle(
                        color = selectedCircleColor,
                        radius = radius,
                        style = Stroke(TextEditorColorDetailItemSelectedStroke)
                    )
                    // endregion
                }
            }
        }
    }

    /*endregion*/

    /*region Configuration*/

    private val TextEditorColorDetailItemSize = 44.dp
    /**
     * Used as the fill's diameter; the drawing code halves it to get the radius.
     */
    private val TextEditorColorInnerCircleRadius = 32.dp

    // Size of the stroke of the outer circle
    private const val TextEditorColorDetailItemStroke = 2f

    // Space around the inner circle of the selected circle
    private const val TextEditorColorDetailItemSelectedSpace = 6

    // Size of the stroke of the selected circle
    private const val TextEditorColorDetailItemSelectedStroke = 3f

    /**
     * Internal, and used as the swatch ripple radius: 24.dp, slightly more than the swatch's 22.dp
     * half-width.
     */
    internal val RippleRadius = 24.dp

    /*endregion*/
}
