/*
 * Passes navigation requests from log screens to observers of onNavigation and keeps track of the
 * selected log item. onNavigation delivers only to subscribers present at the time, while
 * logItemSelection replays its latest value to each new subscriber.
 */
package com.ixlebex.android.acc.submittals.log

import androidx.lifecycle.ViewModel

import com.evrinex.analyticslib.SubmittalsUserRole
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment

class GGSubmittalNavigationViewModel : ViewModel(), BaseLogDetailsFragment.NavigationViewModel {
    val onNavigation: PublishRelay<NavigateTo> = PublishRelay.create()
    /**
     * Starts as SelectedItem(null), meaning nothing is selected.
     */
    val logItemSelection: BehaviorRelay<SelectedItem> =
        BehaviorRelay.createDefault(SelectedItem(null))

    fun navigateToUsersList(userIds: ArrayList<String>, title: String) {
        onNavigation.accept(NavigateTo.UsersList(userIds, title))
    }

    /**
     * The selection is updated before the Details event, so an observer that reacts to navigation
     * and reads logItemSelection already sees this uid.
     */
    fun navigateToDetails(uid: String) {
        logItemSelection.accept(SelectedItem(uid))
        onNavigation.accept(NavigateTo.Details(uid))
    }

    /**
     * Unlike navigateToDetails, this leaves the selected log item unchanged.
     */
    fun navigateToReviewerDetails(
        itemUid: String,
        stepUid: String?,
        taskUid: String?,
        state: AcsSubmittalState,
        currentUserRole: SubmittalsUserRole?
    ) {
        onNavigation.accept(
            NavigateTo.ReviewerDetails(
                itemUid,
                stepUid,
                taskUid,
                state,
                currentUserRole
            )
        )
    }

    /**
     * Sets the selection back to its initial value, SelectedItem(null).
     */
    override fun deselectLogItem() {
        logItemSelection.accept(SelectedItem(null))
    }

    data class SelectedItem(val uid: String?)

    sealed class NavigateTo {
        data class UsersList(val userIds: ArrayList<String>, val title: String) :
            NavigateTo()

        data class Details(val uid: String) : NavigateTo()
        data class ReviewerDetails(
            val itemUid: String,
            val stepUid: String?,
            val taskUid: String?,
            val state: AcsSubmittalState,
            val currentUserRole: SubmittalsUserRole?
        ) : NavigateTo()
    }
}
