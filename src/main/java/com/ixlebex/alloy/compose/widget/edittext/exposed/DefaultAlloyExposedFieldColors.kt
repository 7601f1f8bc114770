/*
 * Supplies the colour states an exposed field reads while composing, choosing among enabled,
 * disabled, focused and unfocused variants of twelve fixed colours. Content and background colours
 * come back as plain remembered states. Label, indicator and trailing-icon colours read focus from
 * the caller's interaction source. While enabled they fade to the new target over 150 ms, and when
 * disabled they switch at once.
 */
package com.ixlebex.alloy.compose.widget.edittext.exposed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class DefaultAlloyExposedFieldColors(
    private val contentColor: Color,
    private val disabledContentColor: Color,
    private val backgroundColor: Color,
    private val focusedLabelColor: Color,
    private val unfocusedLabelColor: Color,
    private val disabledLabelColor: Color,
    private val focusedIndicatorColor: Color,
    private val unfocusedIndicatorColor: Color,
    private val disabledIndicatorColor: Color,
    private val focusedTrailingIconColor: Color,
    private val unfocusedTrailingIconColor: Color,
    private val disabledTrailingIconColor: Color
) : AlloyExposedFieldColors {
    @Composable
    override fun contentColor(enabled: Boolean): State<Color> {
        // Unlike the focus-aware colours, this ignores focus and never animates.
        return rememberUpdatedState(if (enabled) contentColor else disabledContentColor)
    }

    @Composable
    override fun backgroundColor(): State<Color> {
        // The background is the same whether enabled, disabled or focused.
        return rememberUpdatedState(backgroundColor)
    }

    @Composable
    override fun labelColor(enabled: Boolean, interactionSource: InteractionSource): State<Color> {
        // Reading focus here recomposes the caller whenever the interaction source gains or loses
        // focus.
        val focused by interactionSource.collectIsFocusedAsState()
        // Disabled wins over focus, so a focused but disabled field still gets disabledLabelColor.
        val targetValue = when {
            !enabled -> disabledLabelColor
            focused -> focusedLabelColor
            else -> unfocusedLabelColor
        }

        // Only enabled fields animate, so a disabled field's state jumps straight to the disabled
        // colour. Toggling enabled runs a different composable call here, so the animation state
        // is not carried across that switch.
        return if (enabled) {
            animateColorAsState(
                targetValue = targetValue,
                animationSpec = tween(durationMillis = 150)
            )
        } else {
            rememberUpdatedState(targetValue)
        }
    }

    @Composable
    override fun indicatorColor(
        enabled: Boolean,
        interactionSource: InteractionSource
    ): State<Color> {
        // Uses the same disabled-first choice and 150 ms fade as labelColor, applied to the
        // indicator.
        val focused by interactionSource.collectIsFocusedAsState()
        val targetValue = when {
            !enabled -> disabledIndicatorColor
            focused -> focusedIndicatorColor
            else -> unfocusedIndicatorColor
        }

        return if (enabled) {
            animateColorAsState(
                targetValue = targetValue,
                animationSpec = tween(durationMillis = 150)
            )
        } else {
            rememberUpdatedState(targetValue)
        }
    }

    @Composable
    override fun trailingIconColor(
        enabled: Boolean,
        interactionSource: InteractionSource
    ): State<Color> {
        // Mirrors labelColor for the trailing icon.
        val focused by interactionSource.collectIsFocusedAsState()
        val targetValue = when {
            !enabled -> disabledTrailingIconColor
            focused -> focusedTrailingIconColor
            else -> unfocusedTrailingIconColor
        }

        return if (enabled) {
            animateColorAsState(
                targetValue = targetValue,
                animationSpec = tween(durationMillis = 150)
            )
        } else {
            rememberUpdatedState(targetValue)
        }
    }
}
