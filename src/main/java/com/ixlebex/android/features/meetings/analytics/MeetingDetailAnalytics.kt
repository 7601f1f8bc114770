/*
 * On each ON_START of the lifecycle it observes, this logs a meeting-view analytics event for the
 * meeting currently selected in the activity's navigation view model. It finds the current user
 * among that meeting's participants and maps their participant type to the role that is reported.
 * The view model and the user id are resolved lazily, on the first event, and are then kept for
 * the object's lifetime.
 */
package com.ixlebex.android.features.meetings.analytics

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.MeetingUserRole
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.meetings.log.MeetingNavigationViewModel
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantType
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingParticipantRepository
import javax.inject.Inject

class MeetingDetailAnalytics @Inject constructor(
    private val analytics: ProjectAnalyticsFacade,
    private val meetingParticipantRepository: MeetingParticipantRepository,
    private val activity: AppCompatActivity
) : LifecycleObserver {

    /**
     * ViewModelProvider(activity) returns the activity-scoped instance, so this reads the same
     * selection that other users of that provider write.
     */
    private val meetingNavigationViewModel: MeetingNavigationViewModel by lazy {
        ViewModelProvider(activity).get(MeetingNavigationViewModel::class.java)
    }

    /**
     * Cached after the first read, so a later change of user in the app component is not seen by
     * this instance.
     */
    private val currentUserOxygenId: String by lazy {
        IxleBexApp.getApp(activity).userComponent.getOxygenUid().uidString
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun meetingDetailView() {
        // Without a selected meeting, no event is logged.
        val meeting = meetingNavigationViewModel.meetingSelection.value?.meeting ?: return
        // The first participant whose id matches the current user wins, and if none match the
        // result is null.
        val meetingParticipant =
                meetingParticipantRepository.getParticipantsForMeetingID(MeetingUid(meeting.uid))
                        .list().firstOrNull {
                            it.autodeskId == currentUserOxygenId
                        }
        // numInSeries is narrowed with toInt(), so a value outside the Int range would wrap.
        val event = AnalyticsEvents.MeetingView(
                meetingId = meeting.uid,
                origin = meeting.origin,
                // A user who is not a participant of the meeting is treated as a project admin
                viewedBy = when (meetingParticipant?.type) {
                    MeetingParticipantType.ORGANIZER  -> MeetingUserRole.ORGANIZER
                    MeetingParticipantType.INVITEE    -> MeetingUserRole.INVITEE
                    null                              -> MeetingUserRole.PROJECT_ADMIN
                },
                numInSeries = meeting.numInSeries.toInt()
        )
        analytics.logAnalyticsEvent(event)
    }
}
