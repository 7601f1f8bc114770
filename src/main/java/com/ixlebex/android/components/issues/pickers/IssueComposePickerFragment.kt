/*
 * Hosts the issue picker Compose screen inside a dialog fragment and relays the picker's results.
 * An activity-scoped Mobius view model drives the screen. Its event relay is subscribed in
 * onViewCreated. Each event is turned, according to the picker type, into an
 * IssueComposePickerSelectionEvents value posted on the injected events object. The picker type
 * from the navigation arguments decides whether roles and companies are offered and whether a
 * selection becomes a single assignee or a watcher list. Subscriptions live in a
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.ixlebex.android.components.issues.pickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.pickers.compose.IssuePickerScreen
import com.ixlebex.android.components.issues.pickers.mobius.IssueComposePickerMobius
import com.ixlebex.android.components.users.UsersScreenComposeMobius
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

const val WARNING_WATCHERS_COUNT = 10
const val LIMIT_WATCHERS_COUNT_TOTAL_MEMBERS = 2500
/**
 * The wrapping fragment of the issue picker Compose UI.
 */
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@FragmentKey(IssueComposePickerFragment::class)
class IssueComposePickerFragment @Inject constructor(
    private val usersMobiusFactory: UsersScreenComposeMobius.FactoryFactory,
    private val issueComposePickerMobiusFactory: IssueComposePickerMobius.Factory,
    private val events: IssueComposePickerEvents,
    private val featureFlag: IssuesFeatureFlag
) : DialogFragment() {
    /**
     * Parsed lazily from the fragment's arguments on first access; a missing or null pickerType
     * throws IllegalArgumentException at that point.
     */
    private val navArgs by navArgs<IssueComposePickerFragmentArgs>()

    private val destroyDisposable = CompositeDisposable()
    /**
     * Taken from the activity's ViewModel store, so the factory runs only on first access and the
     * same instance outlives this dialog and is shared with other fragments of the activity.
     */
    private val issueComposePickerMobius by activityViewModels<IssueComposePickerMobius> {
        issueComposePickerMobiusFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireActivity()).apply {
        setContent {
            IssuePickerScreen(
                issueComposePickerMobius,
                usersMobiusFactory,
                {
                    // Dismiss callback: popping the back stack closes this dialog.
                    findNavController().popBackStack()
                },
                navArgs.pickerType,
                // Roles and companies are always allowed for assignees.
                when (navArgs.pickerType) {
                    is IssuePickerType.WatchersPicker -> featureFlag.isIssueWatchersAllowRolesAndCompanies
                    is IssuePickerType.AssigneePicker -> true
                }
            )
        }
    }

    private fun handleAssigneeEvents(event: IssueComposePickerMobius.Event) {
        when (event) {
            is IssueComposePickerMobius.Event.UsersSelectedEvent -> {
                // An assignee picker keeps only the first entry, or null for a null or empty list,
                // while a watchers picker forwards the whole list, or an empty list for null. For
                // example, a selection of [A, B] gives OnAssigneeSelection(A) or
                // OnWatchersSelection([A, B]).
                val eventType = when (navArgs.pickerType) {
                    is IssuePickerType.AssigneePicker -> IssueComposePickerSelectionEvents.OnAssigneeSelection(
                        event.selectedUsersRolesAndCompanies?.firstOrNull()
                    )
                    is IssuePickerType.WatchersPicker -> IssueComposePickerSelectionEvents.OnWatchersSelection(
                        event.selectedUsersRolesAndCompanies ?: emptyList()
                    )
                }
                events.onEvent(eventType)
            }
            is IssueComposePickerMobius.Event.SendAnalyticsEvent -> {
                // Watcher analytics are only forwarded while a watchers picker is showing.
                if (navArgs.pickerType is IssuePickerType.WatchersPicker) {
                    events.onEvent(IssueComposePickerSelectionEvents.OnWatchersAnalyticsChanged((event.analytics as IssueComposePickerMobius.Analytics.WatcherAnalytics)))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every event the view model emits while this fragment is alive goes through
        // handleAssigneeEvents, and the subscription is held in destroyDisposable until onDestroy.
        issueComposePickerMobius.eventRelay
                .subscribe {
                    handleAssigneeEvents(it)
                }
                .addTo(destroyDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyDisposable.clear()
    }
}
