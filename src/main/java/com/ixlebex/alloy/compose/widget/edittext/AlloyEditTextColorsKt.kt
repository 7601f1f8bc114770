/*
 * Maps a text field's enabled, error and focus state to colors, each returned as Compose State for
 * the field to read while composing. DefaultAlloyEditTextColors holds one fixed color per state,
 * as passed in by AlloyEditTextColorsDefault. Each method picks a color with if or when and wraps
 * it in rememberUpdatedState, so the State object stays the same across recompositions while its
 * value follows the latest inputs. Label and indicator also read focus from the caller's
 * InteractionSource. Where several states apply, disabled wins over error, and error wins over
 * focus.
 */
@file:JvmName("AlloyEditTextColorsKt")

package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color


/**
 * Length of the indicator color tween in milliseconds. Only indicatorColor uses it.
 */
private const val AnimationDuration = 150

/**
 * The colors AlloyEditTextColorsDefault builds: one fixed color per state. Only the indicator
 * animates, over AnimationDuration, between its enabled states. A disabled text uses
 * textSecondaryColor, the one text color given besides textColor.
 */
@Immutable
internal class DefaultAlloyEditTextColors(
    private val cursorColor: Color,
    private val errorCursorColor: Color,
    private val focusedIndicatorColor: Color,
    private val unfocusedIndicatorColor: Color,
    private val errorIndicatorColor: Color,
    private val disabledIndicatorColor: Color,
    private val focusedLabelColor: Color,
    private val unfocusedLabelColor: Color,
    private val disabledLabelColor: Color,
    private val errorLabelColor: Color,
    private val textColor: Color,
    private val placeholderColor: Color,
    private val disabledPlaceholderColor: Color,
    private val backgroundColor: Color,
    private val disabledBackgroundColor: Color,
    private val leadingIconColor: Color,
    private val disabledLeadingIconColor: Color,
    private val errorLeadingIconColor: Color,
    private val trailingIconColor: Color,
    private val disabledTrailingIconColor: Color,
    private val errorTrailingIconColor: Color,
    private val helperTextColor: Color,
    private val disabledHelperTextColor: Color,
    private val textSecondaryColor: Color,
    private val errorHelperTextColor: Color
) : AlloyEditTextColors {

    /**
     * Error and focus have no effect here. By default disabledBackgroundColor equals
     * backgroundColor, so disabling changes nothing unless a color is passed.
     */
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) backgroundColor else disabledBackgroundColor)

    /**
     * Only isError is checked, so a disabled field still gets the normal or error cursor color.
     */
    @Composable
    override fun cursorColor(isError: Boolean): State<Color> =
        rememberUpdatedState(if (isError) errorCursorColor else cursorColor)

    @Composable
    override fun indicatorColor(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource
    ): State<Color> {
        // Collecting focus as state means a focus change recomposes this call and retargets the
        // color.
        val focused by interactionSource.collectIsFocusedAsState()
        // Branch order sets the priority. Disabled with isError true gives disabledIndicatorColor.
        // Enabled, not in error and focused gives focusedIndicatorColor.
        val targetValue = when {
            !enabled -> disabledIndicatorColor
            isError -> errorIndicatorColor
            focused -> focusedIndicatorColor
            else -> unfocusedIndicatorColor
        }
        // Toggling enabled swaps which composable runs here, so the animation state is created
        // anew and starts at its target rather than tweening from the old color.
        return if (enabled) {
            animateColorAsState(targetValue, tween(durationMillis = AnimationDuration))
        } else {
            rememberUpdatedState(targetValue)
        }
    }

    @Composable
    override fun labelColor(
        enabled: Boolean,
        error: Boolean,
        interactionSource: InteractionSource
    ): State<Color> {
        val focused by interactionSource.collectIsFocusedAsState()
        // Uses the same priority as the indicator, but the color switches at once.
        return rememberUpdatedState(
            when {
                !enabled -> disabledLabelColor
                error -> errorLabelColor
                focused -> focusedLabelColor
                else -> unfocusedLabelColor
            }
        )
    }

    @Composable
    override fun leadingIconColor(enabled: Boolean, isError: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                // errorLeadingIconColor defaults to leadingIconColor, so error changes this icon
                // only when a color is passed.
                !enabled -> disabledLeadingIconColor
                isError -> errorLeadingIconColor
                else -> leadingIconColor
            }
        )

    @Composable
    override fun textColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) textColor else textSecondaryColor)

    @Composable
    override fun trailingIconColor(enabled: Boolean, isError: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                // By default this is trailingIconColor with ContentAlpha.disabled applied.
                !enabled -> disabledTrailingIconColor
                isError -> errorTrailingIconColor
                else -> trailingIconColor
            }
        )

    @Composable
    override fun placeholderColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) placeholderColor else disabledPlaceholderColor)

    @Composable
    override fun helperTextColor(enabled: Boolean, isError: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                // The error color shows only while enabled. A disabled field in error gets
                // disabledHelperTextColor.
                !enabled -> disabledHelperTextColor
                isError -> errorHelperTextColor
                else -> helperTextColor
            }
        )
}
