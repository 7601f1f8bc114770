@file:Suppress("DEPRECATION_ERROR") // RippleTheme, LocalRippleTheme and rememberRipple are deprecated at ERROR level since material-ripple 1.7
package com.ixlebex.alloy.compose.widget.checkbox

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material.CheckboxColors
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import com.google.android.material.math.MathUtils
import kotlin.math.floor

object AlloyCheckBoxFoundation {
    private val CheckBoxSize = 24.dp
    internal val CheckBoxStrokeWidth = 2.dp

    private val CheckBoxRippleRadius = 20.dp

    /**
     * A Material Design checkbox.
     *
     * @param checked whether Checkbox is checked or unchecked
     * @param onCheckedChange callback to be invoked when Checkbox is being clicked,
     * therefore the change of checked state is requested.  If null, then this is passive
     * and relies entirely on a higher-level component to control the "checked" state.
     * @param modifier [Modifier] to apply to this layout node
     * @param enabled optional Boolean specifying whether the checkbox is enabled
     * @param interactionSource the [MutableInteractionSource] representing the stream of
     * [Interaction]s for this checkbox. You can create and pass in your own remembered
     * [MutableInteractionSource] if you want to observe [Interaction]s and customize the
     * appearance / behavior of this Checkbox in different [Interaction]s.
     * @param colors [CheckboxColors] that will be used to resolve the colors used for this
     * checkbox in different states. See [AlloyCheckboxDefaultColors.colors].
     */
    @Composable
    internal fun AlloyCheckBox(
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        colors: CheckboxColors = AlloyCheckboxDefaultColors.colors()
    ) {
        // Always On or Off here, never Indeterminate.
        val toggleableState = ToggleableState(checked)
        val onClick = if (onCheckedChange != null) {
            // Keyed on checked so the lambda always requests the opposite of the current value.
            remember(onCheckedChange, checked) { { onCheckedChange(!checked) } }
        } else {
            null
        }
        AlloyTriStateCheckBox(
            state = toggleableState,
            onCheckedChange = onClick,
            modifier = modifier,
            enabled = enabled,
            interactionSource = interactionSource,
            colors = colors
        )
    }

    @Composable
    internal fun AlloyTriStateCheckBox(
        state: ToggleableState,
        onCheckedChange: (() -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        colors: CheckboxColors = AlloyCheckboxDefaultColors.colors()
    ) {
        // With no callback the box is not clickable and exposes no checkbox role.
        val toggleableModifier = if (onCheckedChange != null) {
            // Only a checked box tints the ripple with its box color. Otherwise Unspecified leaves
            // the ripple color to the ripple's default.
            val rippleColor = if (state == ToggleableState.On) {
                colors.boxColor(enabled, state).value
            } else {
                Color.Unspecified
            }
            Modifier.triStateToggleable(
                state = state,
                onClick = onCheckedChange,
                interactionSource = interactionSource,
                indication = rememberRipple(
                    bounded = false,
                    radius = CheckBoxRippleRadius,
                    color = rippleColor
                ),
                enabled = enabled,
                role = Role.Checkbox
            )
        } else {
            Modifier
        }

        // The padding comes after the toggleable modifier, so the padded area also responds to
        // clicks.
        val modifier = modifier
            .then(toggleableModifier)
            .padding(2.dp)

        AlloyCheckboxDraw(enabled, state, modifier, colors)
    }

    @Composable
    private fun AlloyCheckboxDraw(
        enabled: Boolean,
        state: ToggleableState,
        modifier: Modifier,
        colors: CheckboxColors
    ) {
        val transition = updateTransition(state, "")
        // Length of the stroke drawn, 1 for On and Indeterminate, 0 for Off. Off to On draws the
        // stroke over 100 ms. Going to Off keeps it fully drawn, then removes it after a 100 ms
        // delay instead of shrinking it.
        val checkDrawFraction by transition.animateFloat(
            transitionSpec = {
                when {
                    // Animate to on
                    initialState == ToggleableState.Off -> tween(100)
                    // Animate to off
                    targetState == ToggleableState.Off -> snap(100)
                    // Indeterminate <=> On
                    else -> spring()
                }
            },
            label = ""
        ) {
            if (it == ToggleableState.On || it == ToggleableState.Indeterminate) 1f else 0f
        }
        // Pulls the crossing point toward the middle, 1 only for Indeterminate, turning the check
        // into a flat dash. Leaving Off it snaps at once so the shape is already right while the
        // stroke draws in. Going to Off it switches after 100 ms, when the stroke also disappears.
        val checkCenterGravitationShiftFraction by transition.animateFloat(
            transitionSpec = {
                when {
                    // Just change if we're not going to animate.
                    initialState == ToggleableState.Off -> snap()
                    // Change to the terminal state after a delay if we're animating out.
                    targetState == ToggleableState.Off -> snap(100)
                    // Otherwise (on <=> indeterminate), use the regular amount of time.
                    else -> tween(100)
                }
            },
            label = ""
        ) {
            if (it == ToggleableState.Indeterminate) 1f else 0f
        }

        val cache = remember { CheckDrawingCache() }

        val checkColor by colors.checkmarkColor(state)
        val boxColor by colors.boxColor(enabled, state)
        val borderColor by colors.borderColor(enabled, state)

        // Centred and forced to 24dp regardless of the incoming constraints.
        Canvas(
            modifier
                .wrapContentSize(Alignment.Center)
                .requiredSize(CheckBoxSize)
        ) {
            // Translate from dp to pixels (px)
            val strokeWidthPx = floor(CheckBoxStrokeWidth.toPx())

            drawBox(
                boxColor = boxColor,
                borderColor = borderColor,
                radius = 2.dp.toPx(),
                strokeWidth = strokeWidthPx
            )

            drawCheck(
                checkColor = checkColor,
                checkFraction = checkDrawFraction,
                crossCenterGravitation = checkCenterGravitationShiftFraction,
                strokeWidthPx = strokeWidthPx,
                drawingCache = cache
            )
        }
    }

    private fun DrawScope.drawBox(
        boxColor: Color,
        borderColor: Color,
        radius: Float,
        strokeWidth: Float
    ) {
        val halfStrokeWidth = strokeWidth / 2.0f
        val stroke = Stroke(strokeWidth)

        // Both rects use size.width for height because the canvas is square. At 48 px with a 4 px
        // stroke, the fill spans 4 to 44 px, inside the border. The border is centred at 2 px, so
        // its outer edge meets the canvas edge at 0 and 48.
        drawRoundRect(
            color = boxColor,
            topLeft = Offset(strokeWidth, strokeWidth),
            size = Size(size.width - strokeWidth * 2, size.width - strokeWidth * 2),
            cornerRadius = CornerRadius(radius / 2),
            style = Fill
        )

        drawRoundRect(
            color = borderColor,
            topLeft = Offset(halfStrokeWidth, halfStrokeWidth),
            size = Size(size.width - strokeWidth, size.width - strokeWidth),
            cornerRadius = CornerRadius(radius),
            style = stroke
        )
    }

    private fun DrawScope.drawCheck(
        checkColor: Color,
        checkFraction: Float,
        crossCenterGravitation: Float,
        strokeWidthPx: Float,
        drawingCache: CheckDrawingCache
    ) {
        // Points are fractions of the canvas width. The check runs (0.2,0.5) to (0.4,0.7) to
        // (0.8,0.3). At gravitation 1 it runs (0.2,0.5) to (0.5,0.5) to (0.8,0.5), a horizontal
        // dash.
        val checkCrossX = 0.4f
        val checkCrossY = 0.7f
        val middleX = 0.5f
        val middleY = 0.5f
        val endX = 0.8f
        val endY = 0.3f

        val stroke = Stroke(width = strokeWidthPx, cap = StrokeCap.Square)
        val width = size.width
        // gravitate check and cross to center
        val crossX = MathUtils.lerp(checkCrossX, middleX, crossCenterGravitation)
        val crossY = MathUtils.lerp(checkCrossY, middleY, crossCenterGravitation)
        // Both ends are middleY, so this is always 0.5.
        @Suppress("PrivatePropertyName") val LeftY = MathUtils.lerp(middleY, middleY, crossCenterGravitation)
        val rightY = MathUtils.lerp(endY, middleY, crossCenterGravitation)

        // Reuses the remembered path each frame instead of allocating a new one.
        drawingCache.checkPath.apply {
            reset()
            moveTo(0.2f * width, LeftY * width)
            lineTo(crossX * width, crossY * width)
            lineTo(endX * width, width * rightY)
        }
        drawingCache.pathMeasure.setPath(drawingCache.checkPath, false)
        drawingCache.pathToDraw.reset()
        // Keeps only the first checkFraction of the path length. At 0.5, half of the check is
        // stroked.
        drawingCache.pathMeasure.getSegment(
            0f,
            drawingCache.pathMeasure.length * checkFraction,
            drawingCache.pathToDraw,
            true
        )
        drawPath(
            drawingCache.pathToDraw,
            color = checkColor,
            style = stroke
        )
    }

    /** Object to hold variables used in [drawCheck] that can be utilized to avoid reallocation */
    private class CheckDrawingCache(
        val checkPath: Path = Path(),
        val pathMeasure: PathMeasure = PathMeasure(),
        val pathToDraw: Path = Path()
    )
}
