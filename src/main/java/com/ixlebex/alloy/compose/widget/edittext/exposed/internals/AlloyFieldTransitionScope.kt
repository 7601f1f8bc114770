/*
 * Animates a text field's label and indicator as its InputPhase changes. One Compose transition
 * keyed on the phase drives four values, all on the same tween, and passes their current values to
 * the caller's content lambda on every recomposition. Label progress and colours feed the label,
 * and the width feeds the indicator line.
 */
package com.ixlebex.alloy.compose.widget.edittext.exposed.internals

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object AlloyFieldTransitionScope {
    /**
     * Duration in milliseconds, shared by all four tweens so the values move in step.
     */
    const val AnimationDuration = 150

    private const val FocusedProgress = 1.0f
    private const val UnfocusedProgress = 0.0f

    private val IndicatorFocusedWidth = 2.dp
    private val IndicatorUnfocusedWidth = 1.dp

    @Composable
    fun AlloyTransition(
        inputState: InputPhase,
        focusedTextColor: Color,
        unfocusedTextColor: Color,
        contentColor: @Composable (InputPhase) -> Color,
        content: @Composable (
            labelProgress: Float,
            labelTextColor: Color,
            labelContentColor: Color,
            indicatorWidth: Dp
        ) -> Unit
    ) {
        // When inputState changes, every child animation below starts toward its new target
        // together.
        val transition = updateTransition(
            inputState,
            label = "AlloyTextFieldTransitionState"
        )

        // Only UnfocusedEmpty targets 0, and every other phase targets 1. For example,
        // UnfocusedEmpty to Focused runs 0 to 1 over 150 ms.
        val labelProgress by transition.animateFloat(
            transitionSpec = { tween(durationMillis = AnimationDuration) },
            label = "LabelProgress",
            targetValueByState = { state ->
                if (state == InputPhase.UnfocusedEmpty) UnfocusedProgress else FocusedProgress
            }
        )

        val labelTextColor by transition.animateColor(
            transitionSpec = { tween(durationMillis = AnimationDuration) },
            label = "LabelTextColor",
            targetValueByState = { state ->
                if (state == InputPhase.Focused) focusedTextColor else unfocusedTextColor
            }
        )

        // The caller's composable picks the target colour for each phase, including phases other
        // than Focused.
        val labelContentColor by transition.animateColor(
            transitionSpec = { tween(durationMillis = AnimationDuration) },
            label = "LabelContentColor",
            targetValueByState = { state -> contentColor(state) }
        )

        // Only Focused targets 2.dp, so leaving focus shrinks the width back to 1.dp.
        val indicatorWidth by transition.animateDp(
            transitionSpec = { tween(durationMillis = AnimationDuration) },
            label = "IndicatorWidth",
            targetValueByState = { state ->
                if (state == InputPhase.Focused) IndicatorFocusedWidth else IndicatorUnfocusedWidth
            }
        )

        // Reading the delegated values here recomposes content on each animation frame.
        content(
            labelProgress,
            labelTextColor,
            labelContentColor,
            indicatorWidth
        )
    }
}
