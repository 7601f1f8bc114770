/*
 * Builds the Compose pieces for editing a workplan task: a status dropdown, a
 * completion-percentage text field, a two-button action row, a progress dialog that combines
 * status, percentage and save/cancel, a reopen confirmation alert and a status-changed banner. The
 * caller owns the task data and every show flag, and each piece reports user actions back only
 * through its callbacks. TaskUpdateProgressDialog places StatusField above
 * CompletePercentageField, keeps the typed percentage in its own remembered state and forwards
 * each edit unchanged. The dialogs exist only while their flag is true, so the caller must clear
 * that flag from the save, cancel, confirm or dismiss callbacks.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.ixlebex.alloy.compose.widget.banner.AlloyBanner
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.divider.AlloyDividerColor
import com.ixlebex.alloy.compose.widget.dropdown.AlloyDropdown
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedBadgeFieldValue
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.ui.rememberMutableStateOf
import com.ixlebex.android.components.schedule.compose.WorkplanBadge
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.workplan.util.sortedStatuses
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus

import kotlinx.collections.immutable.toImmutableList

object ScheduleWorkplanTaskEditView {
    @Composable
    fun StatusField(
        status: ScheduleWorkplanTaskStatus?,
        onStatusChanged: (ScheduleWorkplanTaskStatus) -> Unit
    ) {
        val statuses = ScheduleWorkplanTaskStatus.sortedStatuses.toMutableList()
        // Maps each displayed badge value (title string and color) back to its status. associate
        // keeps the iteration order of sortedStatuses, so the dropdown lists items in that order.
        // The map serves both the items list and the reverse lookup when the user picks a value.
        val options = statuses.associate {
            AlloyExposedBadgeFieldValue(
                stringResource(id = with(WorkplanBadge) { it.statusTitle }),
                with(WorkplanBadge) { it.statusColor }
            ) to it
        }
        // A missing status is shown as OPEN
        val currentValue = options
            .entries.first { it.value == (status ?: ScheduleWorkplanTaskStatus.OPEN) }
            .key
        // The selection the dropdown reads and its onValueChange writes. Its start value,
        // currentValue, comes from first, which throws when the given status is not among
        // sortedStatuses, so callers must pass a status from that list or null.
        var selectedOption by rememberMutableStateOf(value = currentValue)
        val contentModifier = Modifier
            .padding(
                start = Dimens.spacingL,
                end = Dimens.spacingL,
                bottom = Dimens.spacingL
            )
        Box(
            modifier = contentModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // A pick first updates selectedOption and then looks up the matching status. The ?.let
            // calls onStatusChanged only when the map has that key, so a value missing from
            // options changes the display but reports nothing.
            AlloyDropdown.AlloyExposedBadgeFieldDropdown(
                value = selectedOption,
                onValueChange = { selected ->
                    selectedOption = selected
                    options[selectedOption]?.let { onStatusChanged.invoke(it) }
                },
                label = stringResource(id = R.string.status),
                items = options.keys.toImmutableList(),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    @Composable
    internal fun TaskStatusChangedBanner(
        @StringRes bannerText: Int,
        onClose: () -> Unit
    ) {
        // The 4dp shadow lifts the banner above the content beneath it; closing is left to the
        // caller through onClose.
        Box(
            modifier = Modifier.shadow(elevation = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            AlloyBanner.AlloyBannerBody(
                body = stringResource(id = bannerText),
                modifier = Modifier.clickable(enabled = false) {},
                onClose = onClose
            )
        }
    }

    @Composable
    fun EditTaskSection(
        isCompleted: Boolean,
        onCompleteClick: () -> Unit,
        onEditProgressClick: () -> Unit
    ) {
        // IntrinsicSize.Min makes the row as tall as its tallest button, so the fillMaxHeight
        // divider between the buttons matches their height and does not stretch to the parent.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Only this button can appear pressed, and only when the task is completed. Its label
            // switches between the completed and mark-complete strings, but both states call the
            // same onCompleteClick, so the caller decides what a click means.
            EditTaskButton(
                isPressed = isCompleted,
                text = stringResource(
                    id = if (isCompleted) {
                        R.string.schedule_workplan_task_details_edit_completed
                    } else {
                        R.string.schedule_workplan_task_details_edit_mark_complete
                    }
                ),
                iconResId = R.drawable.ic_checkmark_circle,
                onClick = onCompleteClick
            )
            AlloyDivider.AlloyVerticalDivider(
                modifier = Modifier.fillMaxHeight(),
                color = AlloyDividerColor.LIGHT
            )
            // isPressed is left at its default false, so this button is never highlighted.
            EditTaskButton(
                text = stringResource(id = R.string.schedule_workplan_task_details_edit_update_progress),
                iconResId = R.drawable.ic_pencil_line,
                onClick = onEditProgressClick
            )
        }
        // Emitted after the Row, not inside it, so the line spans the caller's layout under both
        // buttons.
        AlloyDivider.AlloyHorizontalDivider(
            color = AlloyDividerColor.LIGHT
        )
    }

    /**
     * The RowScope receiver is needed for weight(1f), so each button takes an equal share of the
     * row; with two buttons each gets half the width. clickable comes before background and
     * padding, so the whole padded and tinted area responds to taps.
     */
    @Composable
    private fun RowScope.EditTaskButton(
        isPressed: Boolean = false,
        text: String,
        @DrawableRes iconResId: Int,
        onClick: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .weight(1f)
                .background(
                    if (isPressed) {
                        colorResource(id = R.color.extended_blue_green_b_70)
                    } else {
                        Color.Transparent
                    }
                )
                .padding(Dimens.spacingM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In the pressed state the icon turns white and the text uses the contrast color, so
            // both stay readable on the blue-green background; otherwise they use the blue and
            // interactive colors.
            AlloyImage.AlloyIconView(
                iconResId = iconResId,
                modifier = Modifier,
                tint = if (isPressed) {
                    AlloyTint.white
                } else {
                    AlloyTint.blue
                }
            )
            AlloyText.AlloyTextView(
                text = text,
                style = AlloyTextStyle.body,
                color = if (isPressed) {
                    AlloyTextColor.contrast
                } else {
                    AlloyTextColor.interactive
                }
            )
        }
    }

    @Composable
    private fun SaveCancelButtons(
        onSaveClick: () -> Unit,
        onCancelClick: () -> Unit,
        saveEnabled: Boolean
    ) {
        // Buttons are pushed to the end of the row, Cancel first and then Save, with a spacingXXS
        // gap; Save is disabled whenever saveEnabled is false.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.spacingS),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            AlloyButton.AlloyButtonFlat(
                text = stringResource(id = R.string.cancel),
                onClick = onCancelClick
            )
            Spacer(modifier = Modifier.width(Dimens.spacingXXS))
            AlloyButton.AlloyButtonFlat(
                text = stringResource(
                    id = R.string.schedule_workplan_task_save_progress_dialog_confirm
                ),
                enabled = saveEnabled,
                onClick = onSaveClick
            )
        }
    }

    @Composable
    fun TaskUpdateProgressDialog(
        status: ScheduleWorkplanTaskStatus?,
        onStatusChanged: (ScheduleWorkplanTaskStatus) -> Unit,
        completionPercentage: Float?,
        onCompletionPercentageChanged: (String) -> Unit,
        onSaveClick: () -> Unit,
        onCancelClick: () -> Unit,
        showUpdateProgressDialog: Boolean
    ) {
        // When the flag turns false the dialog leaves composition along with its remembered state,
        // so percentageText is seeded again from completionPercentage the next time it opens.
        if (showUpdateProgressDialog) {
            // The empty onDismissRequest means back presses and taps outside do nothing; the
            // dialog closes only when the caller clears the flag. usePlatformDefaultWidth = false
            // together with fillMaxWidth lets the dialog span the full screen width.
            Dialog(
                onDismissRequest = { },
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                val dialogWidth = Modifier.fillMaxWidth()
                Surface(modifier = dialogWidth) {
                    Column {
                        StatusField(
                            status = status ?: ScheduleWorkplanTaskStatus.OPEN,
                            onStatusChanged = onStatusChanged
                        )
                        // A null percentage starts as "0". A Float starts through toString, so 50f
                        // appears as "50.0". The text the user types goes to the caller unparsed.
                        var percentageText by rememberMutableStateOf(
                            value = completionPercentage?.toString() ?: "0"
                        )
                        // isError is always false here, so no error helper text or info icon
                        // appears; the clear icon shows while the text is non-empty and sends ""
                        // through this same lambda, which updates percentageText and tells the
                        // caller.
                        CompletePercentageField(
                            completionPercentage = percentageText,
                            onPercentageChange = {
                                percentageText = it
                                onCompletionPercentageChanged(it)
                            },
                            isError = false
                        )
                        // Save is always enabled, so any check of the typed percentage has to
                        // happen in onCompletionPercentageChanged or onSaveClick.
                        SaveCancelButtons(
                            onSaveClick = onSaveClick,
                            onCancelClick = onCancelClick,
                            saveEnabled = true
                        )
                    }
                }
            }
        }
    }

    @Composable
    internal fun TaskStatusChangedAlertDialog(
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        showReopenAlert: Boolean
    ) {
        // While the flag is true, a back press, a tap outside and the Cancel button all call
        // onDismiss, and the confirm button calls onConfirm; neither callback closes the alert by
        // itself.
        if (showReopenAlert) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(onClick = onConfirm) {
                        AlloyText.AlloyTextView(
                            style = AlloyTextStyle.body,
                            text = stringResource(R.string.schedule_workplan_task_details_reopen_confirm)
                        )
                    }
                },
                dismissButton = {
                    TextButton(onClick = onDismiss) {
                        AlloyText.AlloyTextView(
                            style = AlloyTextStyle.body,
                            text = stringResource(R.string.cancel)
                        )
                    }
                },
                modifier = Modifier.padding(Dimens.spacingS),
                shape = RoundedCornerShape(Dimens.spacingXS),
                backgroundColor = AlloyTheme.colors.background,
                title = {
                    AlloyText.AlloyTextView(
                        text = stringResource(R.string.schedule_workplan_task_details_reopen_title),
                        style = AlloyTextStyle.body
                    )
                },
                text = {
                    AlloyText.AlloyTextView(
                        text = stringResource(R.string.schedule_workplan_task_details_reopen_warning),
                        style = AlloyTextStyle.body
                    )
                },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true
                )
            )
        }
    }

    /**
     * Stateless: it shows the string it is given and forwards every edit, so the caller must hold
     * the text and pass it back. KeyboardType.Number only selects the keyboard and does not filter
     * input, so non-digit text can still reach onPercentageChange.
     */
    @Composable
    fun CompletePercentageField(
        completionPercentage: String,
        onPercentageChange: (String) -> Unit,
        isError: Boolean
    ) {
        AlloyEditText.AlloyEditTextOutline(
            value = completionPercentage,
            onValueChange = onPercentageChange,
            modifier = Modifier.fillMaxWidth().padding(
                start = Dimens.spacingL,
                end = Dimens.spacingL,
                bottom = Dimens.spacingL
            ),
            label = stringResource(
                id = R.string.schedule_workplan_task_details_task_percent_complete
            ),
            placeholder = stringResource(
                id = R.string.schedule_workplan_task_details_task_percent_complete
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            helperText = if (isError) {
                // Helper text appears only in the error state; otherwise null leaves the field
                // without any helper line.
                stringResource(
                    id = R.string.schedule_workplan_task_update_progress_percent_complete_error_message
                )
            } else {
                null
            },
            trailingIcon = if (isError) {
                // Icon priority: an error shows the info icon, otherwise non-empty text shows the
                // close icon and empty text shows none. onTrailingIconClick always sends "",
                // whichever icon is visible.
                rememberVectorPainter(Icons.Rounded.Info)
            } else if (completionPercentage.isNotEmpty()) {
                rememberVectorPainter(Icons.Rounded.Close)
            } else {
                null
            },
            onTrailingIconClick = {
                onPercentageChange("")
            },
            isError = isError
        )
    }
}
