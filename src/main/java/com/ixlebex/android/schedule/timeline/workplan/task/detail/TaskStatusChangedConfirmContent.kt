/*
 * Draws the confirm button of the status-changed dialog as a flat text button. It is labelled with
 * the reopen-task confirm string and calls onConfirm when tapped.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.schedule.R

private class TaskStatusChangedConfirmContent(
    private val onConfirm: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val confirmText = stringResource(R.string.schedule_workplan_task_reopen_task_dialog_confirm)
        // Both the normal and the pressed content use primaryVariant, so the label colour does not
        // change while the button is held down.
        val buttonColors = AlloyButtonDefaultColors.textButtonColors(
            contentColor = AlloyTheme.colors.primaryVariant,
            pressedContentColor = AlloyTheme.colors.primaryVariant,
        )
        AlloyButton.AlloyButtonFlat(
            onClick = onConfirm,
            text = confirmText,
            colors = buttonColors
        )
    }
}
