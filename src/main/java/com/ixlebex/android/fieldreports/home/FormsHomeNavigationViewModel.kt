package com.ixlebex.android.fieldreports.home

import androidx.lifecycle.ViewModel

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment

/**
 * onNavigation is a PublishRelay, so events sent while nothing subscribes are lost. The
 * BehaviorRelays replay their latest value to new subscribers.
 */
class FormsHomeNavigationViewModel : ViewModel(), BaseLogDetailsFragment.NavigationViewModel {

    /**
     * Emits navigation events to the host fragment
     */
    val onNavigation: PublishRelay<NavigateTo> = PublishRelay.create()

    /**
     * Holds the currently selected log item. typeUid is null upon deselection and non-null
     * upon selection.
     */
    val logItemSelection: BehaviorRelay<SelectedItem> = BehaviorRelay.createDefault(SelectedItem(null))

    /**
     * Whether a child fragment is currently handling back presses
     */
    val childrenHandlingBack: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /**
     * Selection is updated before the navigation event, so subscribers reacting to navigation
     * already see the new typeUid.
     */
    fun navigateToFormList(typeUid: String) {
        logItemSelection.accept(SelectedItem(typeUid = typeUid))
        onNavigation.accept(NavigateTo.FormList(typeUid = typeUid))
    }

    fun showFormCommentBottomSheet() {
        onNavigation.accept(NavigateTo.FormCommentBottomSheet)
    }

    /**
     * Call to deselect the currently selected log item
     */
    override fun deselectLogItem() {
        logItemSelection.accept(SelectedItem(null))
    }

    sealed class NavigateTo {
        data class FormList(val typeUid: String): NavigateTo()
        object FormCommentBottomSheet: NavigateTo()
    }

    data class SelectedItem(val typeUid: String?)
}
