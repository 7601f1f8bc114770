/*
 * Shows the follow-ups of one meeting as a list. The meeting uid is read from the fragment's
 * arguments and handed to the injected factory, which builds the MeetingFollowUpMobius view model.
 * That view model's render stream fills the recycler view once loading is done. Tapping an item
 * sends a SelectedMeeting to the activity-scoped navigation view model. The subscription and the
 * view binding exist only between onViewCreated and onDestroyView, and callers supply the uid
 * through attachArguments before the fragment is shown.
 */
package com.ixlebex.android.features.meetings.followup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.evrinex.analyticslib.MeetingNavigationSource
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.alloy.R as AlloyR
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.meetings.databinding.FragmentMeetingFollowUpsBinding
import com.ixlebex.android.meetings.followup.MeetingFollowUpItem_
import com.ixlebex.android.meetings.followup.MeetingFollowUpMobius
import com.ixlebex.android.meetings.log.MeetingNavigationViewModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@FragmentKey(MeetingFollowUpsFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class MeetingFollowUpsFragment @Inject internal constructor(
    private val viewModelFactory: MeetingFollowUpMobius.Factory
) : Fragment(R.layout.fragment_meeting_follow_ups) {

    private val meetingUid by FragmentStringArgument(ARG_MEETING_UID)

    private val viewModel: MeetingFollowUpMobius by viewModels {
        // Setting the uid on the factory just before returning it is how the meeting reaches the
        // view model the factory creates.
        viewModelFactory.meetingUid = meetingUid
        viewModelFactory
    }

    /**
     * Scoped to the activity, so navigation requests go to the instance shared with the activity
     * rather than one owned by this fragment.
     */
    private val navigationViewModel: MeetingNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    private var _binding: FragmentMeetingFollowUpsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; it throws outside that window.
     */
    private val binding get() = _binding!!

    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMeetingFollowUpsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getView()?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!) {
            title = getString(R.string.meeting_follow_ups_title)
            setNavigationIcon(R.drawable.ic_arrow_left_white_100)
            setNavigationOnClickListener { activity?.onBackPressed() }
        }

        viewModel
            .renderDataStream
            .subscribe { data ->
                if (!data.isLoading) {
                    // Emissions that are still loading change nothing, so the previous list stays
                    // visible; a null or empty result hides the list.
                    if (data.meetingFollowUps.isNullOrEmpty()) {
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.recyclerView.withModels {
                            data.meetingFollowUps!!.forEach {
                                val item = MeetingFollowUpItem_(it) { meetingFollowUp -> displayDetails(meetingFollowUp) }
                                // Using the follow-up uid as the model id lets the list match
                                // items across emissions.
                                item.id(it.uid)
                                add(item)
                            }
                        }
                    }
                }
            }
            .addTo(disposables)
    }

    override fun onDestroyView() {
        // Clearing rather than disposing keeps the container usable when the view is recreated,
        // since the fragment instance outlives its view.
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }

    private fun displayDetails(item: MeetingFollowUpMobius.MeetingFollowUp) {
        navigationViewModel.navigateToDetails(
            MeetingNavigationViewModel.SelectedMeeting(
                item.uid,
                item.numInSeries,
                item.title,
                MeetingNavigationSource.MEETING_FOLLOW_UP_LIST
            )
        )
    }

    companion object {
        private const val ARG_MEETING_UID = "ARG_MEETING_UID"

        /**
         * Creates a Bundle only if none exists and merges the uid into it, so other arguments are
         * kept; returns the fragment for chaining.
         */
        fun MeetingFollowUpsFragment.attachArguments(meetingUid: String) = apply {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(bundleOf(ARG_MEETING_UID to meetingUid))
        }
    }
}
