package com.ixlebex.android.schedule.timeline.workplan.task.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.platform.LocalContext

import com.ixlebex.alloy.compose.widget.ui.rememberMutableStateOf
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.workplan.analytics.ScheduleWorkplanAnalytics
import com.ixlebex.android.schedule.timeline.workplan.util.WorkplanExtensions

object ScheduleWorkplanTaskDetailView {

    /**
     * Compose function of a Task Details screen.
     *
     * TaskDetailsScreenContent for the AppBar at the top, the task details and the references content
     * TaskDetails for all the task details info
     * TaskUpdateProgressDialog for changing task status and its progress percentage
     */
    @Composable
    fun TaskDetailsScreen(
        taskDetailMobius: ScheduleWorkplanTaskDetailMobius,
        taskEditMobius: ScheduleWorkplanTaskEditMobius,
        analytics: ScheduleWorkplanAnalytics,
        referencesView: @Composable (() -> Unit)? = null,
        onBackClick: () -> Unit,
        onTaskClick: (task: Task) -> Unit
    ) {
        val resources = LocalContext.current.resources
        // Seeding with currentState lets the first composition render the latest state instead of
        // waiting for the stream to emit.
        val taskDetailsState by taskDetailMobius.renderDataStream.subscribeAsState(taskDetailMobius.currentState)
        val taskEditState by taskEditMobius.renderDataStream.subscribeAsState(taskEditMobius.currentState)

        // Nothing is drawn until both streams hold Data; a loading or error state in either one
        // leaves the screen empty.
        val state = taskDetailsState as? ScheduleWorkplanTaskDetailMobius.State.Data ?: return
        val edit = taskEditState as? ScheduleWorkplanTaskEditMobius.State.Data ?: return

        val showReopenAlert = rememberMutableStateOf(false)
        val showUpdateProgressDialog = rememberMutableStateOf(false)
        // The uid is captured on first composition only, so the analytics calls below keep
        // reporting that first uid.
        val taskUid = rememberMutableStateOf(state.task.uid)

        val alertCallback = remember(showReopenAlert) {
            {
                showReopenAlert.value = true
            }
        }

        val completeTask = remember(taskEditMobius, analytics, taskUid) {
            {
                taskEditMobius.completeTask()
                analytics.taskQuickComplete(taskUid.value)
            }
        }

        val title = WorkplanExtensions.title(state.task, resources)

        TaskDetailsScreenContent(
            header = {
                TaskDetailsTopAppBar(
                    navigationIcon = { TaskDetailsNavigationIcon(onBackClick = onBackClick) },
                    actions = { },
                    title = title
                )
            },
            // Task details
            content = {
                TaskDetails(
                    taskDetailsContent = {
                        val onCheckedChanged = if (edit.isTaskCompleted) alertCallback else completeTask
                        val clearTask = remember(taskEditMobius, showUpdateProgressDialog) {
                            {
                                // Clearing the model before opening the dialog means it starts
                                // from fresh status and percentage values.
                                taskEditMobius.action(ScheduleWorkplanTaskEditMobius.Action.ClearUpdateTaskModel)
                                showUpdateProgressDialog.value = true
                            }
                        }
                        TaskDetailsContent(state, edit.canEdit, onTaskClick, onCheckedChanged, clearTask)
                    },
                    bannerContent = {
                        // Banner
                        if (edit.displayStatusChangeBanner) {
                            // The banner text follows the task's current completion state.
                            val bannerMessage = if (WorkplanExtensions.isComplete(state.task)) R.string.schedule_workplan_task_marked_as_complete_banner_content else R.string.schedule_workplan_task_marked_as_open_banner_content
                            val clearBanner = remember(taskEditMobius) { { taskEditMobius.action(ScheduleWorkplanTaskEditMobius.Action.ToggleBanner(false)) } }
                            ScheduleWorkplanTaskEditView.TaskStatusChangedBanner(
                                bannerMessage = bannerMessage,
                                clearBanner = clearBanner
                            )
                        }
                    }
                )
            },
            // References
            referencesContent = referencesView,
            referenceCount = state.referenceCount,
            hasOfflineDependencies = false
        )

        // Reopen alert
        val reopenTask = remember(taskEditMobius, showReopenAlert, analytics, taskUid) {
            {
                // This is the same call as the quick complete. It runs here only from the reopen
                // alert, which is shown when the task is already completed.
                taskEditMobius.completeTask()
                showReopenAlert.value = false
                analytics.taskReopen(taskUid.value)
            }

        }
        val dismissReopenDialog = remember(showReopenAlert) { { showReopenAlert.value = false } }

        ScheduleWorkplanTaskEditView.TaskStatusChangedAlertDialog(
            confirmationClicked = reopenTask,
            dismissDialog = dismissReopenDialog,
            showDialog = showReopenAlert.value
        )

        // Update progress dialog
        val taskCompleted = rememberMutableStateOf(false)
        // Keyed on the flag, this runs after updateStatus sets it to true. It logs the edit with
        // the state from that composition, then resets the flag so the next update fires again.
        LaunchedEffect(taskCompleted.value) {
            if (taskCompleted.value) {
                analytics.taskEdited(state.task, edit.updateTaskModel)
                taskCompleted.value = false
            }
        }
        val updateStatus = remember(taskCompleted, taskEditMobius, showUpdateProgressDialog) {
            {
                taskEditMobius.editTaskProgress()
                // Analytics is not logged here. It is logged by the LaunchedEffect above once this
                // flag flips.
                taskCompleted.value = true
                showUpdateProgressDialog.value = false
            }
        }
        ScheduleWorkplanTaskEditView.TaskUpdateProgressDialog(
            updateStatus = edit.updateTaskModel.status,
            setStatus = remember(taskEditMobius) { taskEditMobius::setStatus },
            progressPercentage = edit.updateTaskModel.completionPercentage,
            setProgressPercentage = remember(taskEditMobius) { taskEditMobius::setCompletionPercentage },
            updateProgressClicked = updateStatus,
            dismissDialog = remember(showUpdateProgressDialog) { { showUpdateProgressDialog.value = false } },
            showDialog = showUpdateProgressDialog.value
        )

        // The Unit key means the task view is logged once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(key1 = Unit) {
            analytics.taskViewed(state.task)
        }
    }
}
