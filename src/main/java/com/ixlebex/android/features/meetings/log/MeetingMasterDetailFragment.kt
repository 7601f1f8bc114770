/*
 * Hosts the meetings log and a detail pane side by side or stacked. It shows a different detail
 * fragment for each navigation event from an activity-scoped view model. The master log fragment
 * and every detail fragment are created through the child fragment factory and given their
 * arguments by each class's companion `attachArguments`. On first creation, navigation arguments
 * that reference a meeting or a meeting item set a one-shot flag. `onStart` turns that flag into a
 * view model navigation, which comes back through the same subscription as user selections.
 */
package com.ixlebex.android.features.meetings.log

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.evrinex.analyticslib.MeetingNavigationSource
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.features.meetings.detail.MeetingDetailsFragment
import com.ixlebex.android.features.meetings.edit.MeetingDetailsEditFragment
import com.ixlebex.android.features.meetings.filter.MeetingFilterFragment
import com.ixlebex.android.features.meetings.followup.MeetingFollowUpsFragment
import com.ixlebex.android.features.meetings.invitee.MeetingInviteeListFragment
import com.ixlebex.android.features.meetings.reference.MeetingItemReferenceListFragment
import com.ixlebex.android.features.meetings.reference.MeetingReferenceListFragment
import com.ixlebex.android.meetings.detail.MeetingDetailMobius
import com.ixlebex.android.meetings.log.MeetingNavigationViewModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Contributed to the activity-scoped `Fragment` multibinding under its own class key, so a
 * fragment factory can build it through the injected constructor.
 */
@FragmentKey(MeetingMasterDetailFragment::class)
@ContributesMultibinding(
    boundType = Fragment::class,
    scope = ActivityScope::class
)
class MeetingMasterDetailFragment @Inject constructor() : BaseLogDetailsFragment() {

    /**
     * Every `ref*` value below reads these navigation arguments lazily, so none is touched before
     * the fragment has arguments.
     */
    private val args by navArgs<MeetingMasterDetailFragmentArgs>()
    private val refMeetingUid: String? by lazy {
        args.meetingUid
    }
    private val refMeetingNumInSeries: Long by lazy {
        args.meetingNumInSeries
    }
    private val refMeetingTitle: String? by lazy {
        args.meetingTitle
    }
    private val refMeetingItemUid: String? by lazy {
        args.meetingItemUid
    }
    /**
     * Nullable. In `onStart`, any value other than ISSUE or RFI, null included, maps to the
     * MEETING_LIST source.
     */
    private val refType: ReferrerType? by lazy {
        ReferrerType.fromString(args.referrerType)
    }
    /**
     * True unless the arguments mark the launch as internal. It is passed on to the log fragment.
     */
    private val openedViaDeepLink: Boolean by lazy {
        !args.isInternal
    }
    /**
     * Read from the raw arguments bundle rather than `navArgs`, and false when the key is absent.
     */
    private val isTopLevel: Boolean by lazy {
        requireArguments().getBoolean("isTopLevel", false)
    }
    private val hasReferenceToMeeting: Boolean by lazy {
        refMeetingUid != null
    }
    /**
     * Needs both uids, so it implies `hasReferenceToMeeting`. That is why `onCreate` checks it
     * first.
     */
    private val hasReferenceToMeetingItem: Boolean by lazy {
        refMeetingUid != null && refMeetingItemUid != null
    }

    /**
     * Set on first creation when the arguments reference a meeting, so that its details are opened once in [onStart].
     */
    private var navigateToMeetingOnFirstLaunch = false

    /**
     * Set on first creation when the arguments reference a meeting item, so that it is opened once in [onStart].
     */
    private var navigateToMeetingItemOnFirstLaunch = false

    /**
     * The activity is the owner, so every fragment in the same activity that asks for this type
     * gets the same instance.
     */
    override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(
        ownerProducer = { requireActivity() }
    )

    override val filtersFragmentProvider = object : BaseLogDetailsFragment.FiltersFragmentProvider {
        override val filtersFragment: BaseFiltersFragment get() {
            // The getter builds a new filter fragment on every read.
            return childFragmentManager.fragmentFactory.instantiate(
                MeetingFilterFragment::class.java.classLoader!!,
                MeetingFilterFragment::class.java.name
            ) as MeetingFilterFragment
        }
    }

    /**
     * Activity-scoped like the filters model, so navigation requested elsewhere in the activity
     * reaches this fragment's subscription.
     */
    override val navigationViewModel by viewModels<MeetingNavigationViewModel>(
        ownerProducer = { requireActivity() }
    )

    private fun displayDetails(
        meeting: MeetingNavigationViewModel.SelectedMeeting,
        selectedMeetingItem: String? = null
    ) {
        // In split mode the empty state shares the screen with the detail pane, so it is hidden
        // before a detail is shown.
        if (masterDetailFragment.isSplit) {
            setEmptyStateVisibility(false)
        }
        // Clears every stacked detail before adding the details screen, so opening a meeting
        // starts a fresh detail stack. The other `display*` methods only replace.
        masterDetailFragment.removeAllDetails()
        val meetingDetailFragment = childFragmentManager.fragmentFactory.instantiate(
            MeetingDetailsFragment::class.java.classLoader!!,
            MeetingDetailsFragment::class.java.name
        ) as MeetingDetailsFragment

        // `attachArguments` is a member extension of the companion, hence the `with`. A null
        // `selectedMeetingItem` opens the meeting without preselecting an item.
        val detailFragment = with(MeetingDetailsFragment) { meetingDetailFragment.attachArguments(
                meeting.uid,
                meeting.numInSeries,
                meeting.title,
                selectedMeetingItem
            ) }
        masterDetailFragment.replaceDetail(detailFragment)
    }

    private fun displayEditMeeting(meeting: MeetingNavigationViewModel.SelectedMeeting) {
        val editFragment = childFragmentManager.fragmentFactory.instantiate(
            MeetingDetailsEditFragment::class.java.classLoader!!,
            MeetingDetailsEditFragment::class.java.name
        ) as MeetingDetailsEditFragment

        val detailFragment = with(MeetingDetailsEditFragment) { editFragment.attachArguments(meeting.uid, meeting.numInSeries, meeting.title) }
        masterDetailFragment.replaceDetail(detailFragment)
    }

    private fun displayFollowUps(meeting: MeetingNavigationViewModel.SelectedMeeting) {
        val followUpsFragment = childFragmentManager.fragmentFactory.instantiate(
            MeetingFollowUpsFragment::class.java.classLoader!!,
            MeetingFollowUpsFragment::class.java.name
        ) as MeetingFollowUpsFragment

        val detailFragment = with(MeetingFollowUpsFragment) { followUpsFragment.attachArguments(meeting.uid) }
        masterDetailFragment.replaceDetail(detailFragment)
    }

    private fun displayInvitees(meeting: MeetingNavigationViewModel.SelectedMeeting) {
        val inviteesFragment = childFragmentManager.fragmentFactory.instantiate(
            MeetingInviteeListFragment::class.java.classLoader!!,
            MeetingInviteeListFragment::class.java.name
        ) as MeetingInviteeListFragment

        val detailFragment = with(MeetingInviteeListFragment) { inviteesFragment.attachArguments(meeting.uid) }
        masterDetailFragment.replaceDetail(detailFragment)
    }

    private fun displayMeetingItemReferences(meetingItem: MeetingDetailMobius.MeetingItem) {
        val referenceListFragment = childFragmentManager.fragmentFactory.instantiate(
            MeetingItemReferenceListFragment::class.java.classLoader!!,
            MeetingItemReferenceListFragment::class.java.name
        ) as MeetingItemReferenceListFragment

        // The item reference list is keyed by the raw uid string of the meeting item, not by the
        // meeting.
        val detailFragment = with(MeetingItemReferenceListFragment) { referenceListFragment.attachArguments(meetingItem.uid.uidString) }
        masterDetailFragment.replaceDetail(detailFragment)
    }

    private fun displayMeetingReferences(meeting: MeetingNavigationViewModel.SelectedMeeting) {
        val referenceListFragment = childFragmentManager.fragmentFactory.instantiate(
            MeetingReferenceListFragment::class.java.classLoader!!,
            MeetingReferenceListFragment::class.java.name
        ) as MeetingReferenceListFragment

        val detailFragment = with(MeetingReferenceListFragment) { referenceListFragment.attachArguments(
            meeting.uid
        ) }
        masterDetailFragment.replaceDetail(detailFragment)
    }

    override fun getMasterLogFragment(resIsSplit: Int): Fragment {
        val logFragment = childFragmentManager.fragmentFactory.instantiate(
            MeetingLogFragment::class.java.classLoader!!,
            MeetingLogFragment::class.java.name
        ) as MeetingLogFragment
        // `refType`, the deep-link flag and `isTopLevel` all come from this fragment's arguments
        // and are handed on to the log unchanged.
        return with(MeetingLogFragment) { logFragment.attachArguments(refType, openedViaDeepLink, isTopLevel) }
    }

    /**
     * When the arguments reference a meeting item, the screen may not show the log alone.
     */
    override val isLogOnlyAllowed: Boolean get() = !hasReferenceToMeetingItem

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bound to this fragment's lifecycle. The callback first lets `onBackPressed` consume the
        // press, for example by popping a detail.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!onBackPressed()) {
                // Disabled before re-dispatching. Otherwise the activity's dispatch would land in
                // this same callback again. From then on, back presses skip this fragment.
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the saved state is non-null, so the referenced meeting is not reopened
        // over a restored detail.
        if (savedInstanceState == null) {
            if (hasReferenceToMeetingItem) {
                navigateToMeetingItemOnFirstLaunch = true
            } else if (hasReferenceToMeeting) {
                navigateToMeetingOnFirstLaunch = true
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (masterDetailFragment.isSplit) {
            // Example: after rotation with a meeting open, `hasDetail()` is true and the empty
            // state stays hidden. With no detail restored, it is shown.
            setEmptyStateVisibility(!masterDetailFragment.hasDetail())
        }
    }

    override fun onStart() {
        super.onStart()

        // Subscribed on every start and added to `disposables`. Each event type maps to exactly
        // one `display*` method.
        navigationViewModel.onNavigation.subscribe {
            when (it) {
                is MeetingNavigationViewModel.NavigateTo.Details -> displayDetails(it.meeting)
                is MeetingNavigationViewModel.NavigateTo.FollowUps -> displayFollowUps(it.meeting)
                is MeetingNavigationViewModel.NavigateTo.Invitees -> displayInvitees(it.meeting)
                is MeetingNavigationViewModel.NavigateTo.MeetingReferences -> displayMeetingReferences(it.meeting)
                is MeetingNavigationViewModel.NavigateTo.MeetingItemReferences -> displayMeetingItemReferences(it.meetingItem)
                is MeetingNavigationViewModel.NavigateTo.EditMeeting -> displayEditMeeting(it.meeting)
                is MeetingNavigationViewModel.NavigateTo.MeetingItem -> displayMeetingItem(it.meeting, it.meetingItemUid)
            }
        }.addTo(disposables)

        // The referenced meeting or meeting item is opened through view model events, once on first launch.
        if (navigateToMeetingItemOnFirstLaunch) {
            navigateToMeetingItemOnFirstLaunch = false
            // Example: referrerType parsing to RFI gives the RFI source. A null or unrecognised
            // type gives MEETING_LIST.
            val source = when (refType) {
                ReferrerType.ISSUE -> MeetingNavigationSource.ISSUE
                ReferrerType.RFI -> MeetingNavigationSource.RFI
                else -> MeetingNavigationSource.MEETING_LIST
            }
            // Like the meeting path below, a missing title falls back to an empty string.
            val meeting = MeetingNavigationViewModel.SelectedMeeting(
                refMeetingUid!!,
                refMeetingNumInSeries,
                refMeetingTitle ?: "",
                source
            )
            // The `!!` rely on the flag being set only when both uids were non-null in `onCreate`.
            navigationViewModel.navigateToMeetingItem(meeting, refMeetingItemUid!!)
        } else if (navigateToMeetingOnFirstLaunch) {
            navigateToMeetingOnFirstLaunch = false
            val meeting =
                MeetingNavigationViewModel.SelectedMeeting(
                        refMeetingUid!!,
                        refMeetingNumInSeries,
                        refMeetingTitle ?: "",
                        MeetingNavigationSource.DIRECT_LINK
                    )
            // A meeting opened straight from the arguments is always reported with the DIRECT_LINK
            // source.
            navigationViewModel.navigateToDetails(meeting)
        }

        // Runs on every start, after the navigation subscription is in place.
        handleEmptyState()
    }

    private fun displayMeetingItem(
        meeting: MeetingNavigationViewModel.SelectedMeeting,
        meetingItemUid: String
    ) {
        // A meeting item is shown as the meeting's details with that item preselected. It goes
        // through `displayDetails`, so the detail stack is cleared too.
        displayDetails(meeting, meetingItemUid)
    }

    private fun setEmptyStateVisibility(isVisible: Boolean) {
        // `detailEmptyState` is nullable, and this is a no-op when it is absent.
        detailEmptyState?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun handleEmptyState() {
        detailEmptyState?.imageSrc = R.drawable.illustration_pages_photo_grey

        // The image is set once, but the texts follow every emission. True picks the generic
        // "select a meeting" texts, false the no-meetings texts.
        navigationViewModel.hasMeetings().subscribe {
            // The empty state is read again on each emission, so a later emission uses whatever
            // view is current or does nothing if it is null.
            val state = detailEmptyState
            state?.titleText = (
                getString(
                    if (it) R.string.meeting_details_empty_state_title
                    else R.string.meeting_details_empty_state_title_no_meetings
                )
            )
            state?.descriptionText = (
                getString(
                    if (it) R.string.meeting_details_empty_state_description
                    else R.string.meeting_details_empty_state_description_no_meetings
                )
            )
        }.addTo(disposables)
    }
}
