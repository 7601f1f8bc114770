/*
 * Shows a meeting's organizers and invitees in an Epoxy list and lets the user mark each one as
 * present or missing. The meeting uid comes from the fragment arguments and is handed to the
 * view-model factory. The view model's render stream is combined with a relay fed by the
 * "attended" toggle. Each combined emission rebuilds the list through displayInviteeGroup, which
 * adds a header, then one row per participant or an empty-state row. Checking a row sends a status
 * update to the participant repository, and the single subscription is cleared when the view is
 * destroyed.
 */
package com.ixlebex.android.features.meetings.invitee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.airbnb.epoxy.EpoxyController
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.alloy.R as AlloyR
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.meetings.MeetingInviteeItemEmptyState_
import com.ixlebex.android.meetings.MeetingInviteeItemHeader_
import com.ixlebex.android.meetings.MeetingInviteeItem_
import com.ixlebex.android.meetings.MeetingInviteeListMobius
import com.ixlebex.android.meetings.MeetingInviteeListMobius.MeetingInvitee
import com.ixlebex.android.meetings.MeetingPermissionBearer
import com.ixlebex.android.meetings.databinding.FragmentMeetingInviteeListBinding
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantType
import com.ixlebex.pgfoundation.feature.meetings.models.models.updates.MeetingParticipantUpdateModel
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingParticipantRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

@FragmentKey(MeetingInviteeListFragment::class)
@ContributesMultibinding(ActivityScope::class, Fragment::class)
class MeetingInviteeListFragment @Inject constructor(
    private val viewModelFactory: MeetingInviteeListMobius.Factory,
    private val meetingParticipantRepository: MeetingParticipantRepository,
    private val meetingPermissionBearer: MeetingPermissionBearer
) : Fragment(R.layout.fragment_meeting_invitee_list) {

    /**
     * Read from the arguments under ARG_MEETING_UID, so attachArguments must have run before this
     * is first read.
     */
    private val meetingUid: String by FragmentStringArgument(ARG_MEETING_UID)

    /**
     * The lambda runs lazily on first access, in onViewCreated, and writes the uid into the
     * injected factory before the view model is created from it.
     */
    private val viewModel: MeetingInviteeListMobius by viewModels {
        viewModelFactory.also { it.meetingUid = meetingUid }
    }

    /**
     * Holds the render subscription; clear() rather than dispose() keeps the container usable when
     * the view is recreated.
     */
    private val disposables = CompositeDisposable()

    private var _binding: FragmentMeetingInviteeListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !!.
     */
    private val binding: FragmentMeetingInviteeListBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, ignoring the inflater and
        // container passed in.
        _binding = FragmentMeetingInviteeListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each line looks the toolbar up again from the root view; the !! throws if the layout has
        // no view with that id.
        this.view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.title = getString(R.string.meeting_invitees_title)
        this.view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.setNavigationIcon(R.drawable.ic_arrow_left_white_100)
        this.view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.setNavigationOnClickListener { activity?.onBackPressed() }

        // Seeded with false, so combineLatest can emit as soon as the render stream emits, and the
        // full list is shown by default.
        val showAttendingRelay = BehaviorRelay.createDefault(false)
        binding.showAttendedToggle.setOnCheckedChangeListener { isChecked ->
            showAttendingRelay.accept(isChecked)
        }

        // Re-renders when either input changes, so flipping the toggle redraws from the latest
        // data without a new load.
        Observables.combineLatest(showAttendingRelay, viewModel.renderDataStream)
            .subscribe { (showAttended, data) ->

                Timber.d("Invitee list data: $data")

                // Loading emissions leave the current list and the visibility of both views
                // unchanged.
                if (data.isLoading) {
                    return@subscribe
                }

                val canEdit = data.canEditAttendees

                // The empty state is only shown when filtering to attendees and nobody attended.
                val showEmptyState = showAttended && !data.hasAttendees()
                // Full view: organizers without a trailing separator, then invitees, whose header
                // and empty-state row appear even when nobody was invited.
                if (!showAttended) {
                    binding.attendeeRecyclerView.withModels {
                        data.meetingInvitees?.apply {
                            displayInviteeGroup(
                                this@withModels,
                                meetingInvitees = organizerList,
                                type = MeetingParticipantType.ORGANIZER,
                                canEdit = canEdit,
                                showLastSeparator = false,
                            )

                            displayInviteeGroup(
                                this@withModels,
                                meetingInvitees = inviteeList,
                                type = MeetingParticipantType.INVITEE,
                                canEdit = canEdit,
                                showEmptyStateView = true
                            )
                        }
                    }
                } else if (!showEmptyState) {
                    // Reached when the filter is on and hasAttendees() is true; when it is false,
                    // no models are rebuilt and the recycler is only hidden.
                    binding.attendeeRecyclerView.withModels {
                        data.meetingInvitees?.apply {
                            // Organizers get a trailing separator only when no attended invitees follow
                            val needsSpace = attendedInviteeList.isNotEmpty()

                            // With attended organizers [A, B] and no attended invitees, B keeps
                            // its separator; with one attended invitee, B gets none.
                            displayInviteeGroup(
                                this@withModels,
                                meetingInvitees = attendedOrganizersList,
                                type = MeetingParticipantType.ORGANIZER,
                                canEdit = canEdit,
                                showLastSeparator = !needsSpace
                            )

                            displayInviteeGroup(
                                this@withModels,
                                meetingInvitees = attendedInviteeList,
                                type = MeetingParticipantType.INVITEE,
                                canEdit = canEdit
                            )
                        }
                    }
                }
                // Exactly one of the list and the empty-state view is visible after every
                // non-loading emission.
                binding.attendeeRecyclerView.isVisible = !showEmptyState
                binding.attendeeEmptyState.isVisible = showEmptyState
            }
            .addTo(disposables)
    }

    /**
     * Adds nothing when the list is empty and showEmptyStateView is false. Header and empty-state
     * ids embed the type ordinal, so both groups can appear in one build without id clashes.
     */
    private fun displayInviteeGroup(
        controller: EpoxyController,
        meetingInvitees: List<MeetingInvitee>,
        type: MeetingParticipantType,
        canEdit: Boolean = false,
        showLastSeparator: Boolean = true,
        showEmptyStateView: Boolean = false
    ) {
        if (meetingInvitees.isNotEmpty() || showEmptyStateView) {
            MeetingInviteeItemHeader_(type).apply {
                id("header_${type.ordinal}")
                controller.add(this)
            }

            if (meetingInvitees.isNotEmpty()) {
                // A row gets a separator unless it is last and showLastSeparator is false; with
                // three rows and false, rows 0 and 1 get one and row 2 does not.
                meetingInvitees.forEachIndexed { index, meetingInvitee ->
                    MeetingInviteeItem_(
                        meetingInvitee,
                        canEdit,
                        showLastSeparator || index < (meetingInvitees.size - 1),
                        { item, isChecked ->
                            Timber.d("Item $item isChecked $isChecked")
                            // Any value other than true maps to MISSING.
                            val status = if (isChecked == true) {
                                MeetingParticipantStatus.PRESENT
                            } else {
                                MeetingParticipantStatus.MISSING
                            }
                            // The update targets the participant captured by this loop iteration,
                            // not the callback's item, and its description embeds the meeting uid;
                            // the result is not observed here.
                            meetingParticipantRepository.updateParticipant(
                                operationDescription = getString(
                                    R.string.meeting_operation_request_edit_invitee,
                                    meetingUid
                                ),
                                updatedModel = MeetingParticipantUpdateModel.Status(
                                    uid = meetingInvitee.uid,
                                    status = status
                                ))
                        }).apply {
                        // Epoxy matches rows across rebuilds by this id, so each row is keyed to
                        // its participant.
                        id(meetingInvitee.uid.uidString)
                        controller.add(this)
                    }
                }
            } else {
                // Only reached when showEmptyStateView is true and the list is empty.
                MeetingInviteeItemEmptyState_().apply {
                    id("empty_state_${type.ordinal}")
                    controller.add(this)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Clearing before nulling the binding stops any later emission from reading a null
        // binding.
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_MEETING_UID = "ARG_MEETING_UID"

        /**
         * Creates a bundle if the fragment has none, then merges the uid in, keeping other
         * arguments. It returns the same fragment so the call can be chained.
         */
        fun MeetingInviteeListFragment.attachArguments(meetingUid: String): MeetingInviteeListFragment {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(bundleOf(ARG_MEETING_UID to meetingUid))
            return this
        }
    }
}
