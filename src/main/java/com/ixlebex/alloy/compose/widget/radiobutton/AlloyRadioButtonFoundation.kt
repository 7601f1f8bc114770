@file:Suppress("DEPRECATION_ERROR") // RippleTheme, LocalRippleTheme and rememberRipple are deprecated at ERROR level since material-ripple 1.7
package com.ixlebex.alloy.compose.widget.radiobutton

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextDirection
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import kotlin.math.ceil

/**
 * This Foundation provides a base [AlloyRadioButton] composable, as well as a composable for
 * using an [AlloyRadioButton] preceded or followed by an [AlloyText].
 */
internal object AlloyRadioButtonFoundation {
    /**
     * The standard Alloy radio button in Compose.
     *
     * @param selected The boolean to control the selected status of the [AlloyRadioButton].
     * @param onClick The callback method for when a Radio Button is clicked. When set to null
     *     the RadioButton will not be clickable.
     * @param modifier The main modifier for the given composable.
     * @param enabled Whether the component is enabled or not.
     * @param colors Optional color customization for content.
     */
    @Composable
    internal fun AlloyRadioButton(
        selected: Boolean,
        onClick: (() -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        colors: AlloyRadioButtonColors =
            AlloyRadioButtonColorsDefault.colors(
                if (enabled) {
                    AlloyTheme.colors.tertiary_12_500
                } else {
                    AlloyTheme.colors.tertiary_07_500
                },
                AlloyTheme.colors.tertiary,
                if (enabled) {
                    AlloyTheme.colors.tertiary_07_700
                } else {
                    AlloyTheme.colors.tertiary_07_300
                },
                if (enabled) {
                    Color.Transparent
                } else {
                    AlloyTheme.colors.tertiary_07_050
                }
            )
    ) {
        // Passing null here means the remembered default interaction source in
        // AlloyRadioButtonInternal is not used on this path.
        AlloyRadioButtonInternal(
            selected = selected,
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            interactionSource = null,
            colors = colors
        )
    }

    /**
     * Combines an [AlloyRadioButton] and an [AlloyText] together in a row, with the text placed
     * before or after the radio button.
     *
     * @param selected The boolean to control the selected status of the [AlloyRadioButton].
     * @param onClick The callback method for when a Radio Button is clicked. When set to null
     *     the RadioButton will not be clickable.
     * @param text Text to use in the Text View.
     * @param textDirection The attribute control for where to position the text label relative to
     *     the radio button.
     * @param modifier The modifier applied to the radio button.
     * @param enabled Whether the component is enabled or not.
     */
    @Composable
    internal fun AlloyRadioButtonWithText(
        selected: Boolean,
        onClick: (() -> Unit)?,
        text: String,
        textDirection: AlloyTextDirection,
        modifier: Modifier = Modifier,
        enabled: Boolean = true
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The caller's modifier goes only to the radio button, never to the text or the Row.
            when (textDirection) {
                AlloyTextDirection.Left -> {
                    // The Row aligns to Top, but the text is centered vertically against the radio
                    // button.
                    AlloyText.AlloyTextView(
                        text = text,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        enabled = enabled
                    )
                    Spacer(Modifier.width(Dimens.spacingXS))
                    AlloyRadioButton(
                        selected = selected,
                        onClick = onClick,
                        modifier = modifier,
                        enabled = enabled
                    )
                }

                AlloyTextDirection.Right -> {
                    AlloyRadioButton(
                        selected = selected,
                        onClick = onClick,
                        modifier = modifier,
                        enabled = enabled
                    )
                    Spacer(Modifier.width(Dimens.spacingXS))
                    AlloyText.AlloyTextView(
                        text = text,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        enabled = enabled
                    )
                }
            }
        }
    }

    /**
     * Internal version of the [AlloyRadioButton] that draws the radio button on a canvas and
     * animates the inner dot when the selection changes.
     *
     * @param selected The boolean to control the selected status of the [AlloyRadioButton].
     * @param onClick The callback method for when a Radio Button is clicked. When set to null
     *     the RadioButton will not be clickable.
     * @param modifier The main modifier for the given composable.
     * @param enabled Whether the component is enabled or not.
     * @param interactionSource Optional [MutableInteractionSource] representing the stream of
     *     [Interaction]s for the radio button.
     * @param colors Optional color customization for content.
     */
    @Composable
    private fun AlloyRadioButtonInternal(
        selected: Boolean,
        onClick: (() -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        interactionSource: MutableInteractionSource? = remember {
            MutableInteractionSource()
        },
        colors: AlloyRadioButtonColors = AlloyRadioButtonColorsDefault.colors()
    ) {
        // The dot animates over 200 ms between 12dp when selected (RadioButtonSize / 2) and 11.5dp
        // when unselected (RadioButtonRadiusUnselected / 2). It never reaches zero, so the inner
        // circle is drawn in both states.
        val dotRadius = animateDpAsState(
            targetValue = if (selected) RadioButtonSize / 2 else RadioButtonRadiusUnselected / 2,
            animationSpec = tween(durationMillis = 200),
            label = "dotRadius"
        )

        val radioOuterColor = colors.radioOuterColor(enabled, selected)
        val radioInnerColor = colors.radioInnerColor(enabled, selected)

        val selectableModifier =
            if (onClick != null) {
                // Color.Unspecified lets rememberRipple fall back to the ripple theme's default
                // color. Only the selected state uses the tertiary tint.
                val rippleColor =
                    if (selected) {
                        AlloyTheme.colors.tertiary_12_500
                    } else {
                        Color.Unspecified
                    }
                Modifier.selectable(
                    selected = selected,
                    interactionSource = interactionSource,
                    indication =
                        rememberRipple(bounded = false, radius = RadioButtonRippleRadius, color = rippleColor),
                    enabled = enabled,
                    role = Role.RadioButton,
                    onClick = onClick
                )
            } else {
                // With no onClick there is no click handling, no ripple and no RadioButton role in
                // semantics.
                Modifier
            }
        // Because selectable comes before padding, the 2dp padding is clickable too, making the
        // touch area 28dp. requiredSize fixes the canvas at 24dp whatever the incoming constraints
        // are, and wrapContentSize centers it when the parent offers more.
        val radioModifier =
            modifier
                .then(selectableModifier)
                .wrapContentSize(Alignment.Center, false)
                .padding(RadioButtonPadding)
                .requiredSize(RadioButtonSize)

        // Keys hold the State objects, not their values, so the lambda is not rebuilt on each
        // animation frame. Reading dotRadius.value inside the draw lambda means each frame only
        // redraws the canvas.
        val onDraw: DrawScope.() -> Unit = remember(radioOuterColor, radioInnerColor, dotRadius, selected) {
            {
                drawRadio(this, Pair(radioOuterColor.value, radioInnerColor.value), dotRadius.value, selected)
            }
        }

        Canvas(radioModifier, onDraw = onDraw)
    }

    /**
     * Draw the radio button canvas with the correct props.
     *
     * @param scope The DrawScope to draw in.
     * @param color A colors pair. The first color is the outer ring color, the second color is the
     *   inner circle color.
     * @param dotRadius The radius of the inner center circle.
     * @param selected The boolean to determine if the radio is selected or not.
     */
    private fun drawRadio(
        scope: DrawScope,
        color: Pair<Color, Color>,
        dotRadius: Dp,
        selected: Boolean
    ) {
        // Draw the outer ring.
        val strokeWidth =
            if (selected) {
                // toPx needs the DrawScope's density, hence scope.run.
                scope.run { RadioSelectedStrokeWidth.toPx() }
            } else {
                scope.run { RadioUnselectedStrokeWidth.toPx() }
            }
        // A Stroke is centered on the circle's path, so the radius is reduced by half the width to
        // keep the ring inside the 24dp canvas. At density 2 a selected ring gets radius 24 - 12 =
        // 12px with a 24px stroke, covering 0 to 24px and filling the whole disk.
        val halfStrokeWidth = strokeWidth / 2
        val radius = scope.run { RadioRadius.toPx() }

        scope.drawCircle(
            color = color.first,
            radius = radius - halfStrokeWidth,
            style = Stroke(width = strokeWidth)
        )

        // Draw the inner dot.
        if (dotRadius > 0.dp) {
            scope.drawCircle(
                color = color.second,
                radius = ceil(scope.run { dotRadius.toPx() }) - halfStrokeWidth,
                style = Fill
            )
        }
    }

    /**
     * The ripple is unbounded, and at 20dp it reaches past the 12dp circle and its 2dp padding.
     */
    private val RadioButtonRippleRadius = 20.dp

    // Default radio button size and padding.
    private val RadioButtonSize = 24.dp
    private val RadioRadius = RadioButtonSize / 2f
    /**
     * This is 23dp, which halves to the 11.5dp unselected dot target.
     */
    private val RadioButtonRadiusUnselected = (RadioButtonSize - 1.dp)
    private val RadioButtonPadding = 2f.dp

    // Stroke widths of the outer ring.
    private val RadioSelectedStrokeWidth = 12.dp
    private val RadioUnselectedStrokeWidth = 1.dp
}
