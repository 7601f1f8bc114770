/*
 * Renders one task of a submittal step as a lazy-list row: a divider unless the task comes first,
 * then an assignee summary. The summary takes data from the task, its step, the submittal details
 * and the screen state. Its tap action is built from the hosting fragment, the step, the task and
 * the state. The flags it receives are computed here from the task status and the submittal's
 * current step.
 */
package com.ixlebex.android.acc.submittals.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.submittals.R
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStepModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalTaskModel

/**
 * The view representation of a task owned by a particular step. Every task except the first one in
 * [tasksList] is preceded by a horizontal divider.
 */
@Composable
internal fun LazyItemScope.SubmittalTaskItem(
    task: GGSubmittalV2DetailsMobius.SubmittalTask,
    tasksList: List<GGSubmittalV2DetailsMobius.SubmittalTask>,
    submittalDetails: GGSubmittalV2DetailsMobius.SubmittalDetails,
    mobiusState: GGSubmittalV2DetailsMobius.State,
    step: GGSubmittalStepModel,
    fragment: GGSubmittalV2DetailsFragment
) {
    // tasksList must hold at least one task; a task equal to its first entry gets no divider.
    if (task != tasksList[0]) {
        AlloyDivider.AlloyHorizontalDivider(modifier = Modifier.padding(horizontal = Dimens.spacingM))
    }
    val isTaskCompleted = task.task.status == GGSubmittalTaskModel.Status.COMPLETED
    // True only while the submittal is in REV, this task is not completed and step is the
    // submittal's current step; for example, an open task on an earlier step gives false.
    val isCurrentRevStep = submittalDetails.state == AcsSubmittalState.REV &&
        !isTaskCompleted &&
        step == submittalDetails.currentStep
    // The attachment count falls back to 0 when the task's uid has no entry in tasksToAttachments,
    // and the response value is passed as null when the task has no response.
    GGSubmittalsDetailsAssigneeInfo(
        task.assignedTo,
        task.respondedBy,
        mobiusState.currentAutodeskUserId,
        task.task.isRequired,
        isTaskCompleted,
        isCurrentRevStep,
        task.task.stepDueDate,
        task.task.completedAt,
        R.string.acs_submittals_v2_details_responded_by_text_reviewed,
        task.response?.value,
        composeResponseColor(task.response),
        submittalDetails.tasksToAttachments[task.task.uid] ?: 0,
        NavigateToReviewerDetailsAction(
            fragment,
            step,
            task,
            mobiusState
        )
    )
}
