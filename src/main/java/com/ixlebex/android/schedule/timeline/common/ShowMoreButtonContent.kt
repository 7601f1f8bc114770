/*
 * Supplies content for an animated-visibility block: a flat button that flips a shared expanded
 * flag and labels itself show less while expanded and show more while collapsed.
 */
package com.ixlebex.android.schedule.timeline.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.android.schedule.R

internal fun ShowMoreButton(expanded: MutableState<Boolean>): @Composable AnimatedVisibilityScope.() -> Unit {
    // Because the click handler is remembered with expanded as its key, the same lambda is reused
    // across recompositions until a different MutableState is passed in.
    return {
        // Toggles between the collapsed and the expanded text.
        val onClick = remember(expanded) { { expanded.value = !expanded.value } }
        // Reading expanded.value here makes the content recompose when a click flips the flag, so
        // the label changes with it.
        val s =
            stringResource(
                id = if (expanded.value) R.string.show_less
                else R.string.show_more
            )
        AlloyButton.AlloyButtonFlat(
            onClick = onClick,
            text = s
        )
    }
}
