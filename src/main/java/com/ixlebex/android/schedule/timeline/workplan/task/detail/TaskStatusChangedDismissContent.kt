/*
 * Draws the cancel button of the status-changed dialog as a flat text button in primaryVariant
 * that calls onDismiss when tapped.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.schedule.R

private class TaskStatusChangedDismissContent(
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The wrapping lambda is kept across recompositions and is rebuilt only when onDismiss
        // changes, so the button gets the same click handler each time.
        val dismissAction = remember(onDismiss) { { onDismiss() } }
        val dismissText = stringResource(R.string.cancel)
        // Only the normal content colour is set, so the pressed colour comes from the library
        // default.
        val buttonColors = AlloyButtonDefaultColors.textButtonColors(
            contentColor = AlloyTheme.colors.primaryVariant,
        )
        AlloyButton.AlloyButtonFlat(
            onClick = dismissAction,
            text = dismissText,
            colors = buttonColors
        )
    }
}
