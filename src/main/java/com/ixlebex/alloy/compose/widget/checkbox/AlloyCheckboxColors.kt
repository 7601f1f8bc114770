/*
 * Maps a checkbox's enabled flag and toggle state to the checkmark, box and border colours that
 * Material's Checkbox reads through CheckboxColors. Each lookup first picks a target colour for
 * the state. It then either animates towards it with a tween whose length depends on the state, or
 * returns it without animation via rememberUpdatedState. The checkmark lookup ignores enabled, so
 * it is animated in every case.
 */
package com.ixlebex.alloy.compose.widget.checkbox

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

/**
 * Tween length in milliseconds when the new state is On or Indeterminate.
 */
private const val BoxInDuration = 50
/**
 * Tween length in milliseconds when the new state is Off.
 */
private const val BoxOutDuration = 100

/**
 * The checkbox colors AlloyCheckboxDefaultColors.colors builds. While enabled, checkmark, box and
 * border animate towards their state's color (quicker when checking than when unchecking); when
 * disabled they switch at once.
 */
@Stable
internal class AlloyCheckboxColors(
    private val checkedCheckmarkColor: Color,
    private val uncheckedCheckmarkColor: Color,
    private val checkedBoxColor: Color,
    private val uncheckedBoxColor: Color,
    private val disabledCheckedBoxColor: Color,
    private val disabledUncheckedBoxColor: Color,
    private val disabledIndeterminateBoxColor: Color,
    private val checkedBorderColor: Color,
    private val uncheckedBorderColor: Color,
    private val disabledBorderColor: Color,
    private val disabledIndeterminateBorderColor: Color
) : CheckboxColors {

    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> {
        // Indeterminate uses the checked checkmark colour; only Off uses the unchecked one.
        val target = if (state == ToggleableState.Off) uncheckedCheckmarkColor else checkedCheckmarkColor
        // Always animated, even while disabled, unlike the box and border colours.
        return animateColorAsState(target, tween(durationMillis = duration(state)))
    }

    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val target = if (enabled) {
            when (state) {
                // While enabled, Indeterminate shares the checked box colour.
                ToggleableState.On, ToggleableState.Indeterminate -> checkedBoxColor
                ToggleableState.Off -> uncheckedBoxColor
            }
        } else {
            // While disabled, each of the three states has its own box colour.
            when (state) {
                ToggleableState.On -> disabledCheckedBoxColor
                ToggleableState.Indeterminate -> disabledIndeterminateBoxColor
                ToggleableState.Off -> disabledUncheckedBoxColor
            }
        }
        return animateIfEnabled(enabled, target, state)
    }

    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val target = if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> checkedBorderColor
                ToggleableState.Off -> uncheckedBorderColor
            }
        } else {
            // While disabled, On and Off share one border colour and only Indeterminate differs.
            when (state) {
                ToggleableState.Indeterminate -> disabledIndeterminateBorderColor
                ToggleableState.On, ToggleableState.Off -> disabledBorderColor
            }
        }
        return animateIfEnabled(enabled, target, state)
    }

    @Composable
    private fun animateIfEnabled(enabled: Boolean, target: Color, state: ToggleableState): State<Color> =
        if (enabled) {
            animateColorAsState(target, tween(durationMillis = duration(state)))
        } else {
            // rememberUpdatedState hands back a State already holding the target, so a change
            // while disabled shows at once.
            rememberUpdatedState(target)
        }

    /**
     * Example: moving to Off gives 100 ms, moving to On or Indeterminate gives 50 ms.
     */
    private fun duration(state: ToggleableState): Int =
        if (state == ToggleableState.Off) BoxOutDuration else BoxInDuration
}
