/*
 * Shows a single-choice "created by" filter for issues, with its state held in an issue-filter
 * Mobius object obtained from the host activity. listenToFilterChanges subscribes to that object's
 * render stream, and every emitted state is turned into user rows and passed to the base class's
 * updateItems. Tapping a row dispatches an apply action, and clearing dispatches ClearCreator. The
 * new state then arrives on the stream and redraws the list. Search is hidden and its queries are
 * ignored.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.R
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.issues.models.UserModelDisplay
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseUserFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.model.UserModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentKey(IssueCreatedByFilterFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class IssueCreatedByFilterFragment @Inject constructor(
    private val issueFilterMobiusFactory: IssueFilterMobius.Factory
) : BaseUserFilterFragment() {

    override val title: String
        get() = getString(R.string.issues_filter_created_by)

    /**
     * The owner is the activity, so this instance outlives the fragment and is shared with
     * anything else that reads the activity's store for this type. The injected factory builds it
     * on first access.
     */
    private val issueFilterMobius: IssueFilterMobius by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { issueFilterMobiusFactory }
    )

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    override val searchHint: String? get() = null

    override val isShowSearch: Boolean get() = false

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        // no action
    }

    /**
     * Sends only the action; the list refreshes once the resulting state reaches the render
     * stream.
     */
    override fun onClearFilter() {
        issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearCreator)
    }

    /**
     * Each state rebuilds the whole list rather than patching it. The Disposable is returned so
     * the caller can end the subscription.
     */
    override fun listenToFilterChanges(): Disposable {
        return issueFilterMobius.renderDataStream.subscribe { state ->
            showUsers(state.currentUserUid, state.filter.creators, state.filterSelected.creator)
        }
    }

    private fun showUsers(
        currentUserId: String,
        creatorsAvailable: List<UserModelDisplay>,
        creatorSelected: UserModelDisplay?
    ) {
        // A row is selected when its model equals creatorSelected, so a null selection marks no
        // row.
        val users = creatorsAvailable.map { userModelDisplay ->
            BaseUserFilterFragment.UserFilterItem(
                userModelDisplay.userModel as UserModel.Build.User,
                creatorSelected == userModelDisplay
            ) {
                // Each click lambda captures its own display model, so the dispatched action names
                // exactly the tapped creator.
                issueFilterMobius.dispatch(IssueFilterMobius.Action.ApplyCreatedByFilter(userModelDisplay))
            }
        }

        updateItems(users, currentUserId)
    }
}
