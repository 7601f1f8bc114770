/*
 * Shows a workplan plan's details in a bottom sheet or dialog, driven by two Rx streams turned
 * into Compose state. The BehaviorRelay decides whether the container is open, and the Mobius
 * render stream supplies the data. Nothing is drawn until the render stream emits a Data state.
 * PlanDetailsContent then adds one labelled row per field and swaps in localized fallback text for
 * missing values.
 */
package com.ixlebex.android.schedule.timeline.workplan.plan.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.res.stringResource
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.extensions.DateTimeExtensions
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.common.ScheduleBottomSheetOrDialog
import com.ixlebex.android.schedule.timeline.common.ScheduleTimelineDetailsCommonView
import com.ixlebex.android.schedule.timeline.workplan.task.log.ScheduleWorkplanTaskNavigationViewModel.PlanDetailsState

@Composable
fun ScheduleWorkplanPlanDetailsScreen(
    stateRelay: BehaviorRelay<PlanDetailsState>,
    planDetailsMobius: ScheduleWorkplanPlanDetailsMobius,
    onScreenDismissed: () -> Unit,
    onCloseClick: () -> Unit
) {
    // Seeding with the relay's current value makes the first composition match the latest emission
    // instead of briefly showing Closed; Closed is used only when the relay holds no value yet.
    val state = stateRelay
        .subscribeAsState(initial = stateRelay.value ?: PlanDetailsState.Closed)
    // The stream starts as Loading, so the screen stays empty until real data arrives.
    val renderDataState = planDetailsMobius.renderDataStream
        .subscribeAsState(initial = ScheduleWorkplanPlanDetailsMobius.State.Loading)

    AlloyTheme {
        val renderData = renderDataState.value
        // Any non-Data state renders nothing at all, so even an Open relay shows no sheet while
        // data is loading.
        if (renderData is ScheduleWorkplanPlanDetailsMobius.State.Data) {
            // Visibility is driven by the relay alone; once data exists, switching to Closed hides
            // the container rather than removing it from composition here.
            ScheduleBottomSheetOrDialog.ConditionalScreen(
                shouldShow = state.value is PlanDetailsState.Open,
                onScreenDismissed = onScreenDismissed,
                onCloseClick = onCloseClick,
            ) {
                ScheduleTimelineDetailsCommonView.DetailsScreenContent(
                    title = R.string.plan_details,
                    onCloseClick = onCloseClick
                ) {
                    PlanDetailsContent(planDetails = renderData.planDetails)
                }
            }
        }
    }
}

@Suppress("UnsafeCallOnNullableType")
@Composable
private fun ColumnScope.PlanDetailsContent(
    planDetails: ScheduleWorkplanPlanDetailsMobius.DetailsItem
) {
    // Fallback texts are resolved up front because stringResource must be called from composable
    // scope, not inside the null checks below.
    val unspecified = stringResource(id = R.string.schedule_activity_unspecified)
    val formerMember = stringResource(id = R.string.schedule_details_former_member)
    val notConnected = stringResource(id = R.string.schedule_workplan_plan_details_connected_schedule_not_connected)

    ScheduleTimelineDetailsCommonView.DetailsRow(
        label = R.string.schedule_workplan_plan_details_title,
        value = planDetails.name
    )

    // A null connected schedule means the plan is unlinked and shows the not-connected text.
    ScheduleTimelineDetailsCommonView.DetailsRow(
        label = R.string.schedule_workplan_plan_details_connected_schedule,
        value = planDetails.connectedScheduleName ?: notConnected
    )

    // A null creator is shown as a former member; the updater row below uses the same rule.
    ScheduleTimelineDetailsCommonView.DetailsRow(
        label = R.string.schedule_details_created_by,
        value = planDetails.createdBy ?: formerMember
    )

    // toDateOnly receives the unspecified text as its fallback lambda; the updated-at row does the
    // same.
    ScheduleTimelineDetailsCommonView.DetailsRow(
        label = R.string.schedule_details_created_at,
        value = with(DateTimeExtensions) { planDetails.createdAt.toDateOnly { unspecified } }
    )

    ScheduleTimelineDetailsCommonView.DetailsRow(
        label = R.string.schedule_details_updated_by,
        value = planDetails.updatedBy ?: formerMember
    )

    ScheduleTimelineDetailsCommonView.DetailsRow(
        label = R.string.schedule_details_updated_at,
        value = with(DateTimeExtensions) { planDetails.updatedAt.toDateOnly { unspecified } }
    )
}
