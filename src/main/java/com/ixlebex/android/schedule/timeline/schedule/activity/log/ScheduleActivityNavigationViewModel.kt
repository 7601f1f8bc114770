/*
 * Holds navigation and panel state for the schedule activity log screens, using RxJava relays.
 * Navigation requests are one-shot events sent through a PublishRelay. Selection, banner
 * visibility, the schedule-details panel and the suggest-updates flow are BehaviorRelays that
 * replay their latest value to each new subscriber. navigateToDetails records the selection, emits
 * the event and then hides the banner. onBackPressed closes these panels in a fixed order and
 * reports whether it handled the press.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import io.reactivex.Observable
import timber.log.Timber

class ScheduleActivityNavigationViewModel : ViewModel(),
    BaseLogDetailsFragment.NavigationViewModel {

    /**
     * A PublishRelay delivers only to current subscribers, so a request made while nothing
     * observes it is lost and is not replayed later.
     */
    val onNavigation: PublishRelay<NavigateTo> = PublishRelay.create()

    /**
     * Starts with an empty selection so subscribers get a value at once; deselectLogItem restores
     * this same null-holding item.
     */
    val scheduleActivitySelection: BehaviorRelay<SelectedItem> =
        BehaviorRelay.createDefault(SelectedItem(null))

    /**
     * Private so that writes go only through setHasActivities and reads only through
     * hasActivities, which exposes it as a plain Observable.
     */
    private val hasActivitiesRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    val showSubmittedBannerState: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    val scheduleDetailsState: BehaviorRelay<ScheduleDetailsState> =
        BehaviorRelay.createDefault(ScheduleDetailsState.Closed)

    val suggestUpdatesState: BehaviorRelay<SuggestUpdatesState> =
        BehaviorRelay.createDefault(SuggestUpdatesState.Closed)

    fun navigateToDetails(scheduleActivity: SelectedScheduleActivity) {
        scheduleActivitySelection.accept(SelectedItem(scheduleActivity))
        onNavigation.accept(NavigateTo.Details(scheduleActivity))
        hideBanner()
    }

    fun navigateToLaborResources(values: List<String>) {
        onNavigation.accept(NavigateTo.LaborResources(values))
    }

    fun navigateToComments(scheduleUid: String, scheduleActivityUid: String) {
        onNavigation.accept(NavigateTo.Comments(scheduleUid, scheduleActivityUid))
    }

    fun navigateToSuggestion(
        scheduleUid: String,
        scheduleActivityUniqueId: String,
        suggestionUid: ScheduleSuggestionLogUid
    ) {
        onNavigation.accept(NavigateTo.Suggestion(scheduleUid, scheduleActivityUniqueId, suggestionUid))
    }

    fun showScheduleDetails(scheduleUid: String) {
        scheduleDetailsState.accept(ScheduleDetailsState.Open(scheduleUid))
    }

    fun closeScheduleDetails() {
        scheduleDetailsState.accept(ScheduleDetailsState.Closed)
    }

    /**
     * reset picks the Init screen instead of Main; for example showSuggestUpdates("s1", "a1",
     * reset = true) emits Open("s1", "a1", Init).
     */
    fun showSuggestUpdates(scheduleUid: String, scheduleActivityUniqueId: String, reset: Boolean = false) {
        suggestUpdatesState.accept(
            SuggestUpdatesState.Open(
                scheduleUid,
                scheduleActivityUniqueId,
                if (reset) SuggestUpdatesScreen.Init else SuggestUpdatesScreen.Main
            )
        )
    }

    fun closeSuggestUpdates() {
        suggestUpdatesState.accept(SuggestUpdatesState.Closed)
    }

    fun showBanner() {
        showSubmittedBannerState.accept(true)
    }

    fun hideBanner() {
        // Emits only when the banner is currently shown, so subscribers don't receive repeated
        // false values.
        if (showSubmittedBannerState.value == true) {
            showSubmittedBannerState.accept(false)
        }
    }

    /**
     * Works from any Open screen, keeping both uids and swapping only the screen; when the flow is
     * Closed it logs a warning and leaves the state unchanged.
     */
    fun showRootCause() {
        val currentState = suggestUpdatesState.value

        if (currentState is SuggestUpdatesState.Open) {
            suggestUpdatesState.accept(currentState.copy(screen = SuggestUpdatesScreen.RootCause))
        } else {
            Timber.w("Attempting to show root cause screen not from the main screen")
        }
    }

    /**
     * Returns to Main from whichever Open screen is showing, so leaving RootCause keeps the flow
     * open.
     */
    fun closeRootCause() {
        val currentState = suggestUpdatesState.value

        if (currentState is SuggestUpdatesState.Open) {
            suggestUpdatesState.accept(currentState.copy(screen = SuggestUpdatesScreen.Main))
        } else {
            Timber.w("Attempting to close root cause screen when its not displayed")
        }
    }

    sealed class NavigateTo {
        data class Details(
            val scheduleActivity: SelectedScheduleActivity
        ) : NavigateTo()

        data class LaborResources(
            val values: List<String>
        ) : NavigateTo()

        data class Comments(val scheduleUid: String, val scheduleActivityUid: String) : NavigateTo()

        data class Suggestion(
            val scheduleUid: String,
            val scheduleActivityUniqueId: String,
            val suggestionUid: ScheduleSuggestionLogUid
        ) : NavigateTo()
    }

    sealed class ScheduleDetailsState {
        object Closed : ScheduleDetailsState()
        data class Open(val scheduleUid: String) : ScheduleDetailsState()
    }

    sealed class SuggestUpdatesState {
        object Closed : SuggestUpdatesState()
        data class Open(
            val scheduleUid: String,
            val scheduleActivityUniqueId: String,
            val screen: SuggestUpdatesScreen
        ) : SuggestUpdatesState()
    }

    /**
     * Init is reached only through showSuggestUpdates with reset, and RootCause only through
     * showRootCause.
     */
    enum class SuggestUpdatesScreen {
        Init,
        Main,
        RootCause
    }

    /**
     * Wraps the nullable activity because RxJava 2 relays reject null values, so "no selection"
     * must be carried inside an object.
     */
    data class SelectedItem(
        val scheduleActivity: SelectedScheduleActivity?
    )

    data class SelectedScheduleActivity(
        val scheduleUid: String,
        val uid: String,
        val uniqueId: String,
        val sequentialId: Long?,
        val title: String?
    )

    /**
     * Fulfils the NavigationViewModel contract by emitting the empty selection again.
     */
    override fun deselectLogItem() {
        scheduleActivitySelection.accept(SelectedItem(null))
    }

    fun setHasActivities(hasActivities: Boolean) {
        hasActivitiesRelay.accept(hasActivities)
    }

    fun hasActivities(): Observable<Boolean> {
        return hasActivitiesRelay
    }

    /**
     * Checks schedule details before suggest updates. If both are open, the first press closes
     * details; a second press on Main or Init closes the whole suggest flow, while on RootCause it
     * only steps back to Main. Returns false when nothing is open, so the caller can handle back
     * itself.
     */
    fun onBackPressed(): Boolean {
        if (scheduleDetailsState.value is ScheduleDetailsState.Open) {
            closeScheduleDetails()
            return true
        } else if (suggestUpdatesState.value is ScheduleActivityNavigationViewModel.SuggestUpdatesState.Open) {
            when (val value = suggestUpdatesState.value) {
                is ScheduleActivityNavigationViewModel.SuggestUpdatesState.Open -> {
                    when (value.screen) {
                        ScheduleActivityNavigationViewModel.SuggestUpdatesScreen.Init,
                        ScheduleActivityNavigationViewModel.SuggestUpdatesScreen.Main -> {
                            closeSuggestUpdates()
                            return true
                        }
                        ScheduleActivityNavigationViewModel.SuggestUpdatesScreen.RootCause -> {
                            closeRootCause()
                            return true
                        }
                    }
                }
                else -> return false
            }
        }
        return false
    }
}
