/*
 * Renders the body of the task progress dialog: a title, status and completion percentage fields,
 * a divider and Save/Cancel buttons. The percentage text and its error flag are remembered local
 * state seeded from completionPercentage. Parsed values and status picks go out through the
 * constructor callbacks. Choosing COMPLETE first routes "100" through the percentage handler, and
 * Save is enabled only while the text is not in error.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.divider.AlloyDividerColor
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.ui.rememberMutableStateOf
import com.ixlebex.android.components.schedule.ScheduleExtensions
import com.ixlebex.android.schedule.R
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus

/**
 * Callers construct it with current values and callbacks, then call the instance like a composable
 * through invoke.
 */
internal class TaskUpdateProgressDialogContent(
    private val completionPercentage: Float?,
    private val onCompletionPercentageChanged: (Float) -> Unit,
    private val onStatusChanged: (ScheduleWorkplanTaskStatus) -> Unit,
    private val status: ScheduleWorkplanTaskStatus,
    private val onSaveClick: () -> Unit,
    private val onCancelClick: () -> Unit,
) {
    /**
     * The suppression covers the 0.9f width fraction, which keeps the dialog at nine tenths of the
     * available width.
     */
    @Suppress("MagicNumber")
    @Composable
    operator fun invoke(): Unit = Column(
        modifier = Modifier
            .fillMaxWidth(0.9f)
            .background(
                AlloyTheme.colors.background,
                RoundedCornerShape(Dimens.spacingXXS)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        AlloyText.AlloyTextView(
            text = stringResource(
                R.string.schedule_workplan_task_update_progress_dialog_confirm
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.spacingL, bottom = Dimens.spacingL, start = Dimens.spacingL, end = Dimens.spacingL),
            style = AlloyTextStyle.h2
        )

        // Edit fields
        val completionPercentageText = rememberMutableStateOf(
            completionPercentage?.let { ScheduleExtensions.run { it.toIntPercentage.toString() } }
                ?: ""
        )
        // The flag starts false, so Save is enabled on first show even when the seeded text is
        // empty because completionPercentage was null.
        val isCompletePercentageInError = rememberMutableStateOf(false)
        // Keyed on both state holders and the callback, so the handler is rebuilt only when one of
        // them changes.
        val onCompletePercentageChange =
            remember(isCompletePercentageInError, completionPercentageText, onCompletionPercentageChanged) {
                { completionPercentage: String ->
                    val isPercentageValid = completionPercentage.toFloatOrNull() != null
                    // The raw text is stored even when it fails to parse, so the field keeps
                    // showing input such as "12a" while the error flag is set.
                    completionPercentageText.value = completionPercentage
                    isCompletePercentageInError.value = !isPercentageValid
                    // Only text that parses as a Float reaches onCompletionPercentageChanged,
                    // converted by toFloatPercentage; unparsable input sends nothing.
                    if (isPercentageValid) {
                        onCompletionPercentageChanged(
                            completionPercentage.toFloatPercentage()
                        )
                    }
                }
            }
        val setStatus = remember(onCompletePercentageChange, onStatusChanged) {
            { status: ScheduleWorkplanTaskStatus ->
                if (status == ScheduleWorkplanTaskStatus.COMPLETE) {
                    // Completing forces the text to "100" through the normal handler, which clears
                    // the error flag and fires the percentage callback before onStatusChanged
                    // runs.
                    onCompletePercentageChange("100")
                }
                onStatusChanged(status)
            }
        }

        // StatusField gets setStatus rather than onStatusChanged, so the COMPLETE rule applies to
        // every status picked here.
        ScheduleWorkplanTaskEditView.StatusField(status, setStatus)
        ScheduleWorkplanTaskEditView.CompletePercentageField(
            completionPercentageText.value,
            onCompletePercentageChange,
            isCompletePercentageInError.value
        )

        AlloyDivider.AlloyHorizontalDivider(color = AlloyDividerColor.LIGHT)

        // Save/Cancel buttons
        ScheduleWorkplanTaskEditView.SaveCancelButtons(
            onSaveClick,
            onCancelClick,
            !isCompletePercentageInError.value
        )
    }
}
