/*
 * Renders the schedule details as a bottom sheet or dialog in Compose from two RxJava streams. The
 * navigation relay decides whether the sheet is shown, and the Mobius render stream supplies its
 * contents. Nothing is drawn until the render stream emits a Data state. ScheduleDetailsContent
 * then lays out six label/value rows and puts fallback text in place of missing users and dates.
 */
package com.ixlebex.android.schedule.timeline.schedule.detail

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
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel

@Composable
fun ScheduleDetailsScreen(
  stateRelay: BehaviorRelay<ScheduleActivityNavigationViewModel.ScheduleDetailsState>,
  scheduleDetailsMobius: ScheduleDetailsMobius,
  onScreenDismissed: () -> Unit,
  onCloseClick: () -> Unit
) {
  // Seeds the Compose state with the relay's current value so the first frame matches it, and
  // falls back to Closed when the relay holds no value yet.
  val state = stateRelay.subscribeAsState(
    stateRelay.value ?: ScheduleActivityNavigationViewModel.ScheduleDetailsState.Closed
  )
  // Stays Loading until the render stream emits.
  val data = scheduleDetailsMobius.renderDataStream.subscribeAsState(ScheduleDetailsMobius.State.Loading)

  AlloyTheme {
    val currentData = data.value
    // Only a Data state gets past this check, and the check also smart-casts currentData so
    // scheduleDetails can be read below.
    if (currentData != ScheduleDetailsMobius.State.Loading && currentData is ScheduleDetailsMobius.State.Data) {
      // shouldShow follows the relay, not the data, so closing the sheet leaves the last Data in
      // place.
      ScheduleBottomSheetOrDialog.ConditionalScreen(
        shouldShow = state.value is ScheduleActivityNavigationViewModel.ScheduleDetailsState.Open,
        onScreenDismissed = onScreenDismissed,
        onCloseClick = onCloseClick
      ) {
        ScheduleTimelineDetailsCommonView.DetailsScreenContent(
          title = R.string.schedule_activity_details,
          onCloseClick = onCloseClick
        ) {
          ScheduleDetailsContent(
            currentData.scheduleDetails
          )
        }
      }
    }
  }
}

@Composable
private fun ColumnScope.ScheduleDetailsContent(
  scheduleDetails: ScheduleDetailsMobius.DetailsItem
) {
  // Both strings are resolved once here, and the rows below reuse them as fallbacks.
  val unspecified = stringResource(id = R.string.schedule_activity_unspecified)
  val formerMember = stringResource(id = R.string.schedule_details_former_member)

  ScheduleTimelineDetailsCommonView.DetailsRow(
    R.string.schedule_details_name,
    scheduleDetails.name
  )
  // A null createdBy or updatedBy shows the former-member text, not the unspecified text.
  ScheduleTimelineDetailsCommonView.DetailsRow(
    R.string.schedule_details_created_by,
    scheduleDetails.createdBy ?: formerMember
  )
  // Brings DateTimeExtensions into scope for toDateOnly. Each of the three date rows passes it a
  // lambda that yields the unspecified string.
  with(DateTimeExtensions) {
    ScheduleTimelineDetailsCommonView.DetailsRow(
      R.string.schedule_details_created_at,
      scheduleDetails.createdAt.toDateOnly { unspecified }
    )
    ScheduleTimelineDetailsCommonView.DetailsRow(
      R.string.schedule_details_updated_by,
      scheduleDetails.updatedBy ?: formerMember
    )
    ScheduleTimelineDetailsCommonView.DetailsRow(
      R.string.schedule_details_updated_at,
      scheduleDetails.updatedAt.toDateOnly { unspecified }
    )
    ScheduleTimelineDetailsCommonView.DetailsRow(
      R.string.schedule_details_data_date,
      scheduleDetails.dataDate.toDateOnly { unspecified }
    )
  }
}
