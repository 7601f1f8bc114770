/*
 * Draws a size stepper row for a text editor: a title on the left, then the current value with its
 * suffix and a bordered pill holding a decrement button and an increment button.
 * AlloyTextEditorSize hands the same onValueChange to both buttons through AlloyCounterControl.
 * That function clamps the value into startRange..endRange and builds click lambdas that report
 * the value minus or plus steps, clamped again. The generic AlloyCounterControlBase turns the
 * value into text and passes it as leftContent to the slot-based AlloyCounterControlBase, which
 * places it before AlloyCounterActions. Nothing is stored here, so the caller must pass the
 * reported number back in as value before the display changes. The file-level opt-in covers the
 * experimental LocalMinimumInteractiveComponentEnforcement used by the buttons.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.ixlebex.alloy.compose.widget.texteditor.extensions.textsize

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

/**
 * Shared defaults and layout sizes, plus the composables that build the stepper from them.
 */
internal object AlloyTextEditorControlSizeFoundation {
    /**
     * The default range is inclusive at both ends, so the value can be anything from 1 through 32.
     */
    internal val counterDefaultStartRange = 1
    internal val counterDefaultEndRange = 32
    private val TextEditorSizeVerticalPadding = 6.dp
    /**
     * With a step of 1 at the top of the range, 32 + 1 is clamped back to 32, so the increment
     * button reports 32 again instead of 33.
     */
    internal val counterDefaultSteps = 1
    private val CounterDefaultBorderSize = 1.dp
    /**
     * This and the next value are passed to defaultMinSize on the pill Surface, so the pill is at
     * least 90 by 44 dp even if its content is smaller.
     */
    private val CounterDefaultMinWidth = 90.dp
    private val CounterDefaultMinHeight = 44.dp
    internal val CounterDefaultVerticalPadding = 10.dp
    internal val CounterDefaultHorizontalPadding = 14.dp
    internal val CounterDividerVerticalPadding = 2.dp
    internal val CounterDividerHorizontalPadding = 4.dp
    /**
     * This is the gap between the value text and the pill.
     */
    internal val CounterTextEndPadding = 20.dp

    /**
     * The title has weight 1f, so it takes all spare width and pushes the counter to the end. The
     * modifier parameter goes to the counter, not to this outer Row, which always fills the width
     * with fixed vertical padding.
     */
    @Composable
    internal fun AlloyTextEditorSize(
        title: String,
        value: Int,
        valueSuffix: String,
        leadingIcon: Painter,
        trailingIcon: Painter,
        onValueChange: (Int) -> Unit,
        modifier: Modifier = Modifier,
        startRange: Int = counterDefaultStartRange,
        endRange: Int = counterDefaultEndRange,
        steps: Int = counterDefaultSteps,
        colors: AlloyTextEditorControlSizeColors = AlloyTextEditorControlSizeDefaultColors.colors(),
        enabled: Boolean = true
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TextEditorSizeVerticalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AlloyText.AlloyTextView(
                text = title,
                modifier = Modifier.weight(1f),
                style = AlloyTextStyle.headLineBold,
                enabled = enabled,
            )

            // Both buttons get the same onValueChange, so the caller sees only the new number and
            // not which button was pressed.
            AlloyCounterControl(
                value = value,
                valueSuffix,
                leadingIcon = leadingIcon,
                onLeadingIconClick = onValueChange,
                trailingIcon = trailingIcon,
                onTrailingIconClick = onValueChange,
                modifier = modifier,
                startRange = startRange,
                endRange = endRange,
                steps = steps,
                colors = colors,
                enabled = enabled,
            )
        }
    }

    /**
     * This is the slot-based version: any leftContent is drawn first, and the icon pill follows in
     * the same centered row. Default arguments are evaluated in order, so the default border can
     * read the colors and enabled values passed before it.
     */
    @Composable
    internal fun AlloyCounterControlBase(
        leftContent: @Composable () -> Unit,
        leadingIcon: Painter,
        onLeadingIconClick: () -> Unit,
        trailingIcon: Painter,
        onTrailingIconClick: () -> Unit,
        modifier: Modifier = Modifier,
        colors: AlloyTextEditorControlSizeColors =
            AlloyTextEditorControlSizeDefaultColors.colors(),
        shape: Shape = AlloyTheme.shapes.large,
        enabled: Boolean = true,
        border: BorderStroke = BorderStroke(
            width = CounterDefaultBorderSize,
            color = colors.accessoryBorderColor(enabled).value
        )
    ) {
        Row(
            modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leftContent()

            AlloyCounterActions(
                leadingIcon = leadingIcon,
                onLeadingIconClick = onLeadingIconClick,
                trailingIcon = trailingIcon,
                onTrailingIconClick = onTrailingIconClick,
                colors = colors,
                shape = shape,
                border = border,
                enabled = enabled,
            )
        }
    }

    /**
     * This function turns an Int value with a range and a step into the no-argument callbacks that
     * the base layout expects.
     */
    @Composable
    private fun AlloyCounterControl(
        value: Int,
        valueSuffix: String,
        leadingIcon: Painter,
        onLeadingIconClick: (Int) -> Unit,
        trailingIcon: Painter,
        onTrailingIconClick: (Int) -> Unit,
        modifier: Modifier = Modifier,
        startRange: Int = counterDefaultStartRange,
        endRange: Int = counterDefaultEndRange,
        steps: Int = counterDefaultSteps,
        colors: AlloyTextEditorControlSizeColors =
            AlloyTextEditorControlSizeDefaultColors.colors(),
        enabled: Boolean = true
    ) {
        // Example: a value of 40 with the range 1..32 is shown as 32. coerceIn throws
        // IllegalArgumentException when startRange is greater than endRange, so the range must not
        // be empty.
        val coercedValue = remember(value, startRange, endRange) {
            value.coerceIn(startRange..endRange)
        }

        // The lambda is rebuilt whenever the callback, the value, the step or the bounds change,
        // so a click never uses an old value. Example: 5 with a step of 1 reports 4, and 1 reports
        // 1 again because 0 is clamped up to the start.
        val leadingClick = remember(
            onLeadingIconClick, coercedValue, steps, startRange, endRange
        ) {
            { onLeadingIconClick((coercedValue - steps).coerceIn(startRange..endRange)) }
        }

        // Example: 31 with a step of 1 reports 32. At 32 the result 33 is clamped, and the
        // callback still runs, with 32.
        val trailingClick = remember(
            onTrailingIconClick, coercedValue, steps, startRange, endRange
        ) {
            { onTrailingIconClick((coercedValue + steps).coerceIn(startRange..endRange)) }
        }

        // The call resolves to the generic private overload because of the value argument. The
        // range and step are not passed on, because the clamping has already been done above.
        AlloyCounterControlBase(
            value = coercedValue,
            valueSuffix = valueSuffix,
            leadingIcon = leadingIcon,
            onLeadingIconClick = leadingClick,
            trailingIcon = trailingIcon,
            onTrailingIconClick = trailingClick,
            modifier = modifier,
            colors = colors,
            enabled = enabled,
        )
    }

    /**
     * The value and the suffix are joined with no separator. Example: 12 and "pt" give "12pt". The
     * text then goes to the slot-based overload as leftContent.
     */
    @Composable
    private fun <T : Number> AlloyCounterControlBase(
        value: T,
        valueSuffix: String,
        leadingIcon: Painter,
        onLeadingIconClick: () -> Unit,
        trailingIcon: Painter,
        onTrailingIconClick: () -> Unit,
        modifier: Modifier = Modifier,
        shape: Shape = AlloyTheme.shapes.large,
        colors: AlloyTextEditorControlSizeColors =
            AlloyTextEditorControlSizeDefaultColors.colors(),
        enabled: Boolean = true,
        border: BorderStroke = BorderStroke(
            width = CounterDefaultBorderSize,
            color = colors.accessoryBorderColor(enabled).value
        )
    ) = AlloyCounterControlBase(
        leftContent = {
            AlloyText.AlloyTextView(
                text = "$value$valueSuffix",
                modifier = Modifier
                    .padding(end = CounterTextEndPadding),
                style = AlloyTextStyle.headLineBold,
                enabled = enabled,
            )
        },
        leadingIcon = leadingIcon,
        onLeadingIconClick = onLeadingIconClick,
        trailingIcon = trailingIcon,
        onTrailingIconClick = onTrailingIconClick,
        modifier = modifier,
        colors = colors,
        shape = shape,
        enabled = enabled,
        border = border,
    )

    /**
     * The pill is a Surface whose background, content color and border color come from colors, all
     * chosen by the enabled flag.
     */
    @Composable
    private fun AlloyCounterActions(
        leadingIcon: Painter,
        onLeadingIconClick: () -> Unit,
        trailingIcon: Painter,
        onTrailingIconClick: () -> Unit,
        modifier: Modifier = Modifier,
        colors: AlloyTextEditorControlSizeColors =
            AlloyTextEditorControlSizeDefaultColors.colors(),
        shape: Shape = AlloyTheme.shapes.large,
        border: BorderStroke? = null,
        enabled: Boolean = true,
    ) {
        Surface(
            modifier = modifier.defaultMinSize(CounterDefaultMinWidth, CounterDefaultMinHeight),
            shape = shape,
            color = colors.accessoryBackgroundColor(enabled).value,
            contentColor = colors.accessoryContentColor(enabled).value,
            border = border,
        ) {
            // Min intrinsic height and width size the row to its children's smallest intrinsic
            // dimensions. The two weighted boxes then split the width equally on either side of
            // the divider.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .width(IntrinsicSize.Min)
                    .padding(
                        horizontal = CounterDefaultHorizontalPadding,
                        vertical = CounterDefaultVerticalPadding
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Turning off minimum interactive size enforcement keeps the IconButtons from
                // being enlarged to the standard touch-target size, which would stretch the pill
                // past its padded size.
                CompositionLocalProvider(
                    LocalMinimumInteractiveComponentEnforcement provides false
                ) {
                    Box(
                        Modifier.weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The icon tint comes from AlloyTheme.colors.primaryVariant through
                        // AlloyStateColorsDefault, not from the colors parameter. The enabled flag
                        // only controls whether the button can be clicked.
                        IconButton(onClick = onLeadingIconClick, enabled = enabled) {
                            AlloyImage.AlloyIconView(
                                leadingIcon, Modifier.size(Dimens.spacingL),
                                tint = AlloyStateColorsDefault.colors(
                                    AlloyTheme.colors.primaryVariant
                                )
                            )
                        }
                    }
                    // The divider sits between the two buttons, with its own small padding inside
                    // the pill.
                    AlloyDivider.AlloyVerticalDivider(
                        modifier = Modifier.padding(
                            horizontal = CounterDividerHorizontalPadding,
                            vertical = CounterDividerVerticalPadding
                        )
                    )
                    Box(
                        Modifier.weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        // This button mirrors the leading one: the same tint and icon size, with
                        // the increment callback.
                        IconButton(onClick = onTrailingIconClick, enabled = enabled) {
                            AlloyImage.AlloyIconView(
                                trailingIcon, Modifier.size(Dimens.spacingL),
                                tint = AlloyStateColorsDefault.colors(
                                    AlloyTheme.colors.primaryVariant
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
