/*
 * Builds the detail screen for one workplan task by reading two Mobius state streams, one for task
 * details and one for editing, and composing nothing until both are in their Data state. Read-only
 * sections are filled from the detail state. The edit state decides whether editing controls
 * appear, whether the status banner shows, and what the progress dialog holds. Screen-local flags
 * open and close the reopen alert and the progress dialog. Each user action calls the edit Mobius
 * first and then reports to analytics, either directly or through a LaunchedEffect. When a
 * references view is passed, the details and references are shown in a two-tab pager; otherwise
 * only the details are shown.
 */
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
import com.google.accompanist.pager.PagerState
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.ixlebex.alloy.compose.widget.avatar.AvatarSize
import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicator
import com.ixlebex.alloy.compose.widget.tabs.AlloyTabs
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.schedule.WorkplanExtensions as ComponentWorkplanExtensions
import com.ixlebex.android.components.schedule.compose.ScheduleCommonView
import com.ixlebex.android.components.schedule.compose.ScheduleWorkplanTaskLogItemView
import com.ixlebex.android.components.schedule.compose.WorkplanBadge
import com.ixlebex.android.core.extensions.DateTimeExtensions.toDateOnly
import com.ixlebex.android.domain.extensions.padZeros
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.schedule.MappedUsersRolesCompanies
import com.ixlebex.android.schedule.timeline.common.ScheduleRichTextView
import com.ixlebex.android.schedule.timeline.common.ScheduleTimelineCommonView
import com.ixlebex.android.schedule.timeline.common.companyColor
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

/**
 * Holds the single public entry composable; the sections, pager and rows it uses are top-level
 * private or internal functions below.
 */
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
        onTaskClick: (task: ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel) -> Unit
    ) {
        // Resources are read from the composition's context so the task title can be resolved
        // through WorkplanExtensions.title(resources).
        val resources = LocalContext.current.resources
        // subscribeAsState is seeded with currentState, so the first composition already has a
        // value before the stream emits; each later emission recomposes this function.
        val taskDetailsState by taskDetailMobius.renderDataStream.subscribeAsState(taskDetailMobius.currentState)
        val taskEditState by taskEditMobius.renderDataStream.subscribeAsState(taskEditMobius.currentState)

        // If either state is not Data, the function returns before anything is composed, including
        // the dialogs and the taskViewed effect. Everything remembered below then leaves
        // composition, so the flags start again from false once both states are Data.
        val state = taskDetailsState as? ScheduleWorkplanTaskDetailMobius.State.Data ?: return
        val edit = taskEditState as? ScheduleWorkplanTaskEditMobius.State.Data ?: return

        // Drives only the visibility of TaskStatusChangedAlertDialog; it is set by alertCallback
        // and cleared by both reopenTask and dismissReopenDialog.
        val showReopenAlert = rememberMutableStateOf(false)
        // Drives only the visibility of TaskUpdateProgressDialog; clearTask opens it, and
        // updateStatus or the cancel callback closes it.
        val showUpdateProgressDialog = rememberMutableStateOf(false)
        // The analytics lambdas read taskUid.value when they run, not the uid at the time the
        // lambda was built.
        val taskUid = rememberMutableStateOf(state.task.uid)

        // Used as the checkbox handler when the task is already completed, so tapping asks for
        // confirmation instead of changing status at once.
        val alertCallback = remember(showReopenAlert) {
            {
                showReopenAlert.value = true
            }
        }

        // The same taskEditMobius.completeTask() call is also made by reopenTask below. In this
        // file, the only thing that chooses between quick-complete and the reopen path is
        // edit.isTaskCompleted.
        val completeTask = remember(taskEditMobius, analytics, taskUid) {
            {
                taskEditMobius.completeTask()
                analytics.taskQuickComplete(taskUid.value)
            }
        }

        // Computed on every recomposition from the current detail state, so the top bar follows
        // changes to the task.
        val title = with(WorkplanExtensions) { state.task.title(resources) }

        // Whether tabs appear depends only on whether referencesView is null; referencesCount and
        // canEditReferences matter only inside the pager.
        TaskDetailsScreenContent(
            topBar = {
                TaskDetailsTopAppBar(
                    navigationIcon = { TaskDetailsNavigationIcon(onBackClick = onBackClick) },
                    actions = { },
                    title = title
                )
            },
            // Task details
            detailsView = {
                TaskDetails(
                    content = {
                        val onCheckedChanged = if (edit.isTaskCompleted) alertCallback else completeTask
                        val clearTask = remember(taskEditMobius, showUpdateProgressDialog) {
                            {
                                // The edit state's update model is cleared before the dialog
                                // opens, because the dialog's status and percentage fields are
                                // bound to edit.updateTaskModel.
                                taskEditMobius.action(ScheduleWorkplanTaskEditMobius.Action.ClearUpdateTaskModel)
                                showUpdateProgressDialog.value = true
                            }
                        }
                        TaskDetailsContent(state, edit.canEdit, onTaskClick, onCheckedChanged, clearTask)
                    },
                    contentOverlay = {
                        // Banner
                        if (edit.displayStatusChangeBanner) {
                            // The banner text follows the completion state of the detail state's
                            // task, not the edit state: a complete task shows the
                            // marked-as-complete text, any other task shows the marked-as-open
                            // text.
                            val bannerMessage = if (with(WorkplanExtensions) { state.task.isComplete() }) R.string.schedule_workplan_task_marked_as_complete_banner_content else R.string.schedule_workplan_task_marked_as_open_banner_content
                            // Closing sends ToggleBanner(false) instead of hiding the banner
                            // locally, so the banner stays until edit.displayStatusChangeBanner
                            // turns false.
                            val clearBanner = remember(taskEditMobius) { { taskEditMobius.action(ScheduleWorkplanTaskEditMobius.Action.ToggleBanner(false)) } }
                            ScheduleWorkplanTaskEditView.TaskStatusChangedBanner(
                                bannerText = bannerMessage,
                                onClose = clearBanner
                            )
                        }
                    }
                )
            },
            // References
            referencesView = referencesView,
            referencesCount = state.referenceCount,
            canEditReferences = edit.canEdit
        )

        // Reopen alert
        val reopenTask = remember(taskEditMobius, showReopenAlert, analytics, taskUid) {
            {
                // Confirm path of the reopen alert: it sends the status change, hides the alert
                // and then logs the reopen for the current taskUid.
                taskEditMobius.completeTask()
                showReopenAlert.value = false
                analytics.taskReopen(taskUid.value)
            }

        }
        // Dismiss only hides the alert; no edit action is sent and no analytics event is logged.
        val dismissReopenDialog = remember(showReopenAlert) { { showReopenAlert.value = false } }

        // The dialog is always part of the composition; showReopenAlert alone decides whether it
        // is visible.
        ScheduleWorkplanTaskEditView.TaskStatusChangedAlertDialog(
            onConfirm = reopenTask,
            onDismiss = dismissReopenDialog,
            showReopenAlert = showReopenAlert.value
        )

        // Update progress dialog
        val taskCompleted = rememberMutableStateOf(false)
        // The effect restarts whenever taskCompleted changes. When updateStatus sets it true, the
        // effect logs taskEdited and then resets it to false. That reset restarts the effect with
        // false, which does nothing, so each save logs exactly once. state and edit are the values
        // from the recomposition in which the key became true.
        LaunchedEffect(taskCompleted.value) {
            if (taskCompleted.value) {
                analytics.taskEdited(state.task, edit.updateTaskModel)
                taskCompleted.value = false
            }
        }
        // Saving sends editTaskProgress, arms the analytics effect above and closes the dialog.
        // The analytics call is not made inline here.
        val updateStatus = remember(taskCompleted, taskEditMobius, showUpdateProgressDialog) {
            {
                taskEditMobius.editTaskProgress()
                taskCompleted.value = true
                showUpdateProgressDialog.value = false
            }
        }
        // Always composed and shown only while showUpdateProgressDialog is true; its status and
        // percentage come from edit.updateTaskModel.
        ScheduleWorkplanTaskEditView.TaskUpdateProgressDialog(
            status = edit.updateTaskModel.status,
            onStatusChanged = remember(taskEditMobius) { taskEditMobius::setStatus },
            completionPercentage = edit.updateTaskModel.completionPercentage,
            // The dialog hands on the typed text; text that is no number clears the percentage.
            onCompletionPercentageChanged = remember(taskEditMobius) { { taskEditMobius.setCompletionPercentage(it.toFloatOrNull()) } },
            onSaveClick = updateStatus,
            onCancelClick = remember(showUpdateProgressDialog) { { showUpdateProgressDialog.value = false } },
            showUpdateProgressDialog = showUpdateProgressDialog.value
        )

        // Keyed on Unit, this runs once when this point first enters composition, which is after
        // both states are Data. It does not run again on later state changes.
        LaunchedEffect(key1 = Unit) {
            analytics.taskViewed(state.task)
        }
    }
}

/**
 * Animated alternative to the instant scrollToPage used by the tab clicks; it only delegates to
 * animateScrollToPage.
 */
private suspend fun PagerState.animateToTab(
    tabIndex: Int
) = animateScrollToPage(tabIndex)

/**
 * Extra empty space below the last section of the scrolling details column.
 */
private val listBottomPadding = 256.dp

/**
 * Two-tab pager: page 0 shows the details and page 1 shows the references. The tab row and the
 * pager share one pagerState, so a swipe moves the selected tab and a tab click moves the pager.
 * Clicks call the suspending scrollToPage inside the remembered coroutine scope, so the jump is
 * not animated.
 */
@Composable
private fun TaskDetailsViewPager(
    detailsView: @Composable () -> Unit,
    referencesView: @Composable () -> Unit,
    referencesCount: Long? = null,
    canEditReferences: Boolean
) {
    val pagerCoroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState()
    // The order of this list sets the page indices matched by the when below, and its size gives
    // the pager count of 2.
    val tabTitles = persistentListOf(
        stringResource(R.string.schedule_workplan_task_details_tab_details),
        stringResource(R.string.schedule_workplan_task_details_tab_references)
    )

    Column {
        AlloyTabs.AlloyTabsText(
            tabs = tabTitles,
            onTabClick = { page -> pagerCoroutineScope.launch { pagerState.scrollToPage(page) } },
            modifier = Modifier.fillMaxWidth(),
            pagerState = pagerState
        )

        HorizontalPager(
            count = tabTitles.size,
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top
        ) { page ->
            when (page) {
                0 -> detailsView()
                1 -> {
                    // Without edit rights an empty reference list shows the empty state instead.
                    if (canEditReferences) {
                        // With edit rights the references view is always shown, even when the
                        // count is null or 0, so references can be added from there.
                        referencesView()
                    } else {
                        // Null counts as empty here: a count of null or 0 shows
                        // TaskReferencesEmptyState, while a count of 3 shows referencesView.
                        if (referencesCount != null && referencesCount > 0) {
                            referencesView()
                        } else {
                            TaskReferencesEmptyState()
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun TaskReferencesEmptyState() {
    // Fills the whole page and centres the empty state inside it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        AlloyEmptyState.AlloyEmptyState(
            title = stringResource(R.string.couldnt_display_reference),
            image = painterResource(R.drawable.illustration_folder_empty_grey),
            description = stringResource(id = R.string.schedule_workplan_task_details_references_empty_state_description),
        )
    }
}

/**
 * content runs inside a vertically scrolling column that adds listBottomPadding below the last
 * section. contentOverlay is emitted after the column as its sibling, so it is not part of the
 * scrolling content; where it sits depends on the layout the caller provides.
 */
@Composable
internal fun TaskDetails(
    content: @Composable ColumnScope.() -> Unit,
    contentOverlay: @Composable () -> Unit = {}
) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(bottom = listBottomPadding),
        content = content
    )
    contentOverlay()
}

@Composable
private fun TaskFooter(
    createdBy: UserModel.Build.User?,
    createdAt: AbsoluteDateTime?,
) {
    // Caption label on top, with the created-by sentence from createdByOnText under it.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(Dimens.spacingM)
    ) {
        AlloyText.AlloyTextView(
            text = stringResource(R.string.schedule_workplan_task_details_created_by),
            color = AlloyTextColor.secondary,
            style = AlloyTextStyle.caption,
        )
        AlloyText.AlloyTextView(
            text = createdByOnText(createdBy, createdAt)
        )
    }
}

@Composable
private fun TaskPercentageComplete(
    percentageComplete: Float?
) {
    // A null percentage is drawn as progress 0 in a bar 96 dp wide, with its label shown.
    AlloyProgressIndicator.AlloyProgressIndicatorBar(
        progress = percentageComplete ?: 0f,
        modifier = Modifier.width(96.dp),
        showLabel = true,
    )
}

@Composable
internal fun TaskDetailsScreenContent(
    topBar: @Composable () -> Unit = {},
    detailsView: @Composable () -> Unit,
    referencesView: @Composable (() -> Unit)? = null,
    referencesCount: Long? = null,
    canEditReferences: Boolean
) {
    // The scaffold's padding is applied to the Box so the content starts below the top bar. With
    // referencesView null, only detailsView is shown, and referencesCount and canEditReferences
    // are unused.
    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = topBar,
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            if (referencesView != null) {
                TaskDetailsViewPager(
                    detailsView = detailsView,
                    referencesView = referencesView,
                    referencesCount = referencesCount,
                    canEditReferences = canEditReferences
                )
            } else {
                detailsView()
            }
        }
    }
}

@Composable
internal fun TaskDetailsTopAppBar(
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    title: String
) {
    // The title spans the full width in h2 style on the theme background; the navigation icon and
    // actions are passed through unchanged.
    TopAppBar(
        title = {
            AlloyText.AlloyTextView(
                text = title,
                style = AlloyTextStyle.h2,
                modifier = Modifier.fillMaxWidth()
            )
        },
        backgroundColor = AlloyTheme.colors.background,
        navigationIcon = navigationIcon,
        actions = actions,
    )
}

/**
 * Emits the sections directly into the caller's ColumnScope, in the order they appear here. The
 * edit section appears only when canEdit is true, and the description only when descriptionEnabled
 * is true.
 */
@Composable
internal fun TaskDetailsContent(
    state: ScheduleWorkplanTaskDetailMobius.State.Data,
    canEdit: Boolean,
    onTaskClick: (ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel) -> Unit,
    onCompleteClick: () -> Unit,
    onEditProgressClick: () -> Unit,
) {
    if (canEdit) {
        ScheduleWorkplanTaskEditView.EditTaskSection(
            isCompleted = with(WorkplanExtensions) { state.task.isComplete() },
            onCompleteClick = onCompleteClick,
            onEditProgressClick = onEditProgressClick,
        )
    }
    TaskDetailsSectionGeneralInformation(
        model = state.task,
    )
    if (state.descriptionEnabled) {
        TaskDetailsSectionDescription(
            description = state.task.description
        )
    }
    TaskDetailsSectionAssignment(
        user = state.assignedTo,
        companyColor = state.usersRolesCompanies.companyColor(state.company?.memberGroupId?.uidString),
        role = state.role,
        company = state.company,
        wbs = state.wbs,
        wbsFallback = state.task.wbsFallbackName,
        location = with(WorkplanExtensions) { state.task.locationId.location(state.locationsMap) },
    )
    TaskDetailsSectionAdditionalInformation(
        model = state.task,
    )
    TaskDetailsSectionHandoffs(
        title = R.string.schedule_workplan_task_section_previous_handoffs,
        emptyState = R.string.schedule_workplan_task_details_previous_handoffs_empty_state,
        list = state.previousHandoffs,
        companies = state.usersRolesCompanies,
        onTaskClick = onTaskClick
    )
    TaskDetailsSectionHandoffs(
        title = R.string.schedule_workplan_task_section_future_handoffs,
        emptyState = R.string.schedule_workplan_task_details_future_handoffs_empty_state,
        list = state.futureHandoffs,
        companies = state.usersRolesCompanies,
        onTaskClick = onTaskClick
    )
    TaskFooter(
        createdBy = state.createdBy,
        createdAt = state.task.createdAt
    )
}

@Composable
private fun TaskDetailsSectionGeneralInformation(
    model: ScheduleWorkplanTaskModel.ScheduleWorkplanTaskDetailsModel
) {
    ScheduleTimelineCommonView.SectionHeader(
        title = R.string.schedule_workplan_task_section_general_information
    )
    ScheduleTimelineCommonView.TextRow(
        titleResId = R.string.schedule_workplan_task_details_task_summary_path,
        content = with(ComponentWorkplanExtensions) { model.summaryPath }
    )
    ScheduleTimelineCommonView.TextRow(
        titleResId = R.string.schedule_workplan_task_details_task_sequential_id,
        content = model.uniqueId.padZeros()
    )
    ScheduleTimelineCommonView.TextRow(
        titleResId = R.string.schedule_workplan_task_details_task_title,
        content = model.name
    )
    ScheduleTimelineCommonView.DetailsRow(
        titleResId = R.string.schedule_workplan_task_details_task_status
    ) {
        // A null status shows the Unspecified placeholder instead of a badge.
        model.status?.let {
            WorkplanBadge.TaskStatusBadgeLine(
                status = it
            )
        } ?: ScheduleCommonView.Unspecified()
    }
    ScheduleTimelineCommonView.TextRow(
        titleResId = R.string.schedule_workplan_task_details_task_start_date,
        content = with(ComponentWorkplanExtensions) { model.formattedStartDate }
    )
    ScheduleTimelineCommonView.TextRow(
        titleResId = R.string.schedule_workplan_task_details_task_finish_date,
        content = with(ComponentWorkplanExtensions) { model.formattedFinishDate },
        textColor = if (with(ComponentWorkplanExtensions) { model.isOverdue() }) {
            AlloyTextColor.alert
        } else {
            AlloyTextColor.primary
        }
    )
    ScheduleTimelineCommonView.TextRow(
        titleResId = R.string.schedule_workplan_task_details_task_duration,
        content = model.duration?.toInt()?.let {
            pluralStringResource(
                R.plurals.schedule_activity_details_duration_days,
                it,
                it
            )
        }
    )
    ScheduleTimelineCommonView.DetailsRow(
        titleResId = R.string.schedule_workplan_task_details_task_percent_complete
    ) {
        TaskPercentageComplete(
            percentageComplete = model.completionPercentage
        )
    }
    ScheduleTimelineCommonView.TextRow(
        titleResId = R.string.schedule_workplan_task_details_task_type,
        content = stringResource(with(WorkplanExtensions) { model.typeTitle })
    )
    ScheduleTimelineCommonView.DetailsRow(
        titleResId = R.string.schedule_workplan_task_details_task_work_type,
        false
    ) {
        // With a sub-type, the row shows its icon followed by its title; without one, it shows the
        // Unspecified placeholder.
        model.subType?.let {
            val subType = it
            AlloyImage.AlloyIconView(
                modifier = Modifier.padding(end = 8.dp),
                iconResId = with(ComponentWorkplanExtensions) { subType.icon },
            )
            AlloyText.AlloyTextView(text = stringResource(with(WorkplanExtensions) { subType.title }))
        } ?: ScheduleCommonView.Unspecified()
    }
}

@Composable
private fun TaskDetailsSectionAdditionalInformation(
    model: ScheduleWorkplanTaskModel.ScheduleWorkplanTaskDetailsModel
) {
    ScheduleTimelineCommonView.SectionHeader(
        title = R.string.schedule_workplan_task_section_additional_information
    )
    ScheduleTimelineCommonView.TextRow(
        titleResId = R.string.schedule_workplan_task_details_task_priority,
        content = model.priority?.let { with(WorkplanExtensions) { it.title } }?.let { stringResource(it) }
    )
    ScheduleTimelineCommonView.TextRow(
        titleResId = R.string.schedule_workplan_task_details_task_crew_size,
        content = model.crewSize?.let {
            // The crew size is placed into a format string; a null crew size gives null content.
            stringResource(
                R.string.schedule_workplan_task_details_task_crew_size_number,
                it
            )
        },
        lineSeparator = false
    )
}

@Composable
private fun TaskDetailsSectionDescription(description: String?) {
    ScheduleTimelineCommonView.SectionHeader(
        title = R.string.schedule_workplan_task_section_description
    )
    // Null or blank text shows the padded Unspecified placeholder instead of an empty rich-text
    // viewer.
    if (description.isNullOrBlank()) {
        ScheduleCommonView.Unspecified(
            modifier = Modifier.padding(Dimens.spacingM)
        )
    } else {
        ScheduleRichTextView.ScheduleRichTextViewerContent(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )
    }
}

@Composable
private fun TaskDetailsSectionAssignment(
    user: UserModel.Build.User?,
    wbs: String?,
    wbsFallback: String?,
    role: UserModel.Build.Role?,
    company: UserModel.Build.Company?,
    companyColor: Int?,
    location: String?
) {
    ScheduleTimelineCommonView.SectionHeader(
        title = R.string.schedule_workplan_task_section_assignment
    )
    // The company and assignee rows need custom content, a colour dot or an avatar, so they use
    // their own composables; the rows after them are plain text rows.
    CompanyRow(
        companyName = company?.name,
        companyColor = companyColor,
    )
    UserAssigneeRow(
        user = user
    )
    ScheduleTimelineCommonView.TextRow(
        titleResId = R.string.schedule_workplan_task_details_role,
        content = role?.name,
        emptyState = stringResource(R.string.unassigned)
    )
    ScheduleTimelineCommonView.TextRow(
        titleResId = R.string.schedule_workplan_task_details_wbs,
        content = wbs ?: wbsFallback,
        emptyState = stringResource(R.string.unassigned)
    )
    ScheduleTimelineCommonView.TextRow(
        titleResId = R.string.schedule_workplan_task_details_location,
        content = location,
        emptyState = stringResource(R.string.unassigned),
        lineSeparator = false
    )
}

@Composable
private fun UserAssigneeRow(user: UserModel.Build.User?) {
    ScheduleTimelineCommonView.DetailsRow(
        titleResId = R.string.schedule_workplan_task_details_assignee,
    ) {
        if (user != null) {
            // A small avatar followed by the user's name; with no user, the Unassigned placeholder
            // is shown.
            ScheduleCommonView.UserAvatar(
                user = user,
                avatarSize = AvatarSize.Small
            )
            AlloyText.AlloyTextView(text = user.name)
        } else {
            ScheduleTimelineCommonView.Unassigned()
        }
    }
}

@Composable
private fun CompanyRow(
    companyName: String?,
    companyColor: Int?
) {
    ScheduleTimelineCommonView.DetailsRow(
        titleResId = R.string.schedule_workplan_task_details_company,
    ) {
        // The dot appears only when both a name and a colour are present. A colour without a name
        // shows Unassigned and no dot. companyColor is a colour resource id passed to
        // colorResource.
        if (companyName != null) {
            if (companyColor != null) {
                Box(
                    modifier = Modifier
                        .padding(end = Dimens.spacingXS)
                        .size(Dimens.spacingL)
                        .clip(CircleShape)
                        .background(color = colorResource(companyColor))
                )
            }
            AlloyText.AlloyTextView(text = companyName)
        } else {
            ScheduleTimelineCommonView.Unassigned()
        }
    }
}

@Composable
private fun createdByOnText(creator: UserModel.Build.User?, time: AbsoluteDateTime?): String {
    // A null creator shows the former-user string and also has no company, so it always takes the
    // template without a company.
    val name = creator?.name ?: stringResource(id = R.string.user_name_former_user)
    val company = creator?.company?.name
    val date = time.toDateOnly { "" }

    // The format string is chosen by whether the creator has a company: with one, it is filled
    // with name, company and date; without one, with name and date only.
    return if (company != null) {
        stringResource(
            R.string.schedule_workplan_task_details_created_by_person_with_company_on_date,
            name,
            company,
            date
        )
    } else {
        stringResource(
            R.string.schedule_workplan_task_details_created_by_person_on_date,
            name,
            date
        )
    }
}

@Composable
private fun TaskDetailsSectionHandoffs(
    @StringRes title: Int,
    @StringRes emptyState: Int,
    list: List<ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel>,
    companies: MappedUsersRolesCompanies,
    onTaskClick: (ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel) -> Unit,
) {
    ScheduleTimelineCommonView.SectionHeader(title = title)
    // The size is read once so each item can compare its index against the last index.
    val size = list.size
    // An empty list shows the placeholder text that this section passes in, so previous and future
    // hand-offs can show different messages.
    if (list.isEmpty()) {
        ScheduleCommonView.Unspecified(
            modifier = Modifier.padding(Dimens.spacingM),
            emptyState = emptyState
        )
    } else {
        // Every item except the last gets a line separator. With one item that item has none.
        list.forEachIndexed { i, model ->
            ScheduleWorkplanTaskLogItemView.TaskLogItem(
                onTaskClick = onTaskClick,
                task = model,
                assignee = companies.user(model.assignedTo),
                companyColor = companies.companyColor(model.company),
                false,
                showLineSeparator = i != size - 1
            )
        }
    }
}

@Composable
internal fun TaskDetailsNavigationIcon(
    onBackClick: () -> Unit
) {
    // When the is_master_detail_split boolean resource is true, no back button is drawn and the
    // top bar has no navigation icon.
    if (!booleanResource(id = R.bool.is_master_detail_split)) {
        IconButton(onClick = onBackClick) {
            Icon(
                Icons.Filled.ArrowBack,
                contentDescription = "BackButton"
            )
        }
    }
}
