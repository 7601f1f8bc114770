/*
 * Shows three filter rows (show all, groups, people) as a radio-style choice for one project's
 * team list. A click on a row only sends that filter type to the team view model, and while the
 * fragment is started its filterState subscription checks the matching row's radio button and
 * unchecks the rest. The binding and row map last from onCreateView/onViewCreated to
 * onDestroyView, and the subscription from onStart to onStop.
 */
package com.ixlebex.android.controllers.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.team.TeamFilterItemType
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentTeamFilterBinding
import com.ixlebex.android.views.FilterItemRow
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class TeamFilterFragment : Fragment(R.layout.fragment_team_filter) {

    private var _binding: FragmentTeamFilterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since the backing field is null
     * then.
     */
    private val binding: FragmentTeamFilterBinding get() = _binding!!

    private val stopDisposables = CompositeDisposable()

    private val projectUid by FragmentStringArgument(Args.PROJECT_UID)

    // Shared with the hosting activity, keyed by the factory's tag.
    private val teamViewModel: TeamViewModel by lazy {
        val factory = TeamViewModelFactory(
            IxleBexApp.getApp(requireContext()),
            projectUid
        )
        ViewModelProviders.of(requireActivity(), factory).get(factory.tag(), TeamViewModel::class.java)
    }

    /**
     * Insertion order is SHOW_ALL, GROUPS, USERS; the map is refilled on every onViewCreated.
     */
    private val filterTypeToView = linkedMapOf<TeamFilterItemType, FilterItemRow>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTeamFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterTypeToView[TeamFilterItemType.SHOW_ALL] = binding.showAll
        filterTypeToView[TeamFilterItemType.GROUPS] = binding.groups
        filterTypeToView[TeamFilterItemType.USERS] = binding.people
        filterTypeToView.forEach { (type, itemView) ->
            itemView.setOnClickListener {
                // The radio button is not checked here; it changes only when filterState emits the
                // new type.
                teamViewModel.setFilterItem(type)
            }
        }
    }

    override fun onDestroyView() {
        // Drops the rows of the destroyed view so the map holds no stale views.
        filterTypeToView.clear()
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        teamViewModel.filterState
            .subscribe { filterType ->
                filterTypeToView.forEach { (type, itemView) ->
                    itemView.radioButton.isChecked = type == filterType
                }
            }
            .addTo(stopDisposables)
    }

    override fun onStop() {
        // clear, not dispose, so the next onStart can add a new subscription to the same
        // container.
        stopDisposables.clear()
        super.onStop()
    }

    object Args {
        const val PROJECT_UID = "project_uid"
    }

    companion object {
        val TAG: String = TeamFilterFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(projectUid: String) = TeamFilterFragment().apply {
            // The key is the one projectUid reads through FragmentStringArgument.
            arguments = bundleOf(Args.PROJECT_UID to projectUid)
        }
    }
}
