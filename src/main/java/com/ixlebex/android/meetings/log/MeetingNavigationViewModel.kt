/*
 * Carries meeting navigation requests and the current meeting selection between screens through Rx
 * relays. Only navigateToDetails and navigateToMeetingItem store a meeting; the follow-ups,
 * invitees, references and edit requests read that stored selection. So one of those two must run
 * first, and after deselectLogItem those requests emit nothing. Navigation events go out once,
 * while selection and the has-meetings flag keep their latest value for new subscribers.
 */
package com.ixlebex.android.meetings.log

import androidx.lifecycle.ViewModel
import com.evrinex.analyticslib.MeetingNavigationSource
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.meetings.detail.MeetingDetailMobius
import io.reactivex.Observable

class MeetingNavigationViewModel : ViewModel(), BaseLogDetailsFragment.NavigationViewModel {

    /**
     * A PublishRelay keeps nothing, so an event sent while no one is subscribed is lost.
     */
    val onNavigation: PublishRelay<NavigateTo> = PublishRelay.create()
    /**
     * Starts as SelectedItem(null), so a new subscriber always gets a value, even before any
     * meeting is chosen.
     */
    val meetingSelection: BehaviorRelay<SelectedItem> = BehaviorRelay.createDefault(SelectedItem(null))
    private val hasMeetingsRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    fun navigateToDetails(meeting: SelectedMeeting) {
        // The selection is stored before the event goes out, so a handler reacting to the event
        // can already read the new meeting.
        meetingSelection.accept(SelectedItem(meeting))
        onNavigation.accept(NavigateTo.Details(meeting))
    }

    fun navigateToMeetingItem(meeting: SelectedMeeting, meetingItemUid: String) {
        meetingSelection.accept(SelectedItem(meeting))
        onNavigation.accept(NavigateTo.MeetingItem(meeting, meetingItemUid))
    }

    fun navigateToFollowUps() {
        // When no meeting is selected, the call does nothing and no event is sent.
        meetingSelection.value?.meeting?.let { meeting ->
            onNavigation.accept(NavigateTo.FollowUps(meeting))
        }
    }

    fun navigateToInvitees() {
        meetingSelection.value?.meeting?.let { meeting ->
            onNavigation.accept(NavigateTo.Invitees(meeting))
        }
    }

    fun navigateToMeetingReferences() {
        meetingSelection.value?.meeting?.let { meeting ->
            onNavigation.accept(NavigateTo.MeetingReferences(meeting))
        }
    }

    fun navigateToEditMeeting() {
        meetingSelection.value?.meeting?.let { meeting ->
            onNavigation.accept(NavigateTo.EditMeeting(meeting))
        }
    }

    fun navigateToMeetingItemReferences(meetingItem: MeetingDetailMobius.MeetingItem) {
        // The item is carried in the event itself; the stored selection is neither read nor
        // changed.
        onNavigation.accept(NavigateTo.MeetingItemReferences(meetingItem))
    }

    override fun deselectLogItem() {
        meetingSelection.accept(SelectedItem(null))
    }

    fun setHasMeetings(hasMeetings: Boolean) {
        hasMeetingsRelay.accept(hasMeetings)
    }

    /**
     * The relay starts at false, and each subscriber first receives the latest value.
     */
    fun hasMeetings(): Observable<Boolean> = hasMeetingsRelay

    sealed class NavigateTo {
        data class Details(val meeting: SelectedMeeting) : NavigateTo()
        data class FollowUps(val meeting: SelectedMeeting) : NavigateTo()
        data class Invitees(val meeting: SelectedMeeting) : NavigateTo()
        data class MeetingReferences(val meeting: SelectedMeeting) : NavigateTo()
        data class EditMeeting(val meeting: SelectedMeeting) : NavigateTo()
        data class MeetingItem(val meeting: SelectedMeeting, val meetingItemUid: String) : NavigateTo()
        data class MeetingItemReferences(val meetingItem: MeetingDetailMobius.MeetingItem) : NavigateTo()
    }

    /**
     * Wraps a nullable meeting so "nothing selected" can be sent through a relay, which does not
     * accept null values.
     */
    data class SelectedItem(
        val meeting: SelectedMeeting?
    )

    data class SelectedMeeting(
        val uid: String,
        val numInSeries: Long,
        val title: String,
        val origin: MeetingNavigationSource
    )
}
