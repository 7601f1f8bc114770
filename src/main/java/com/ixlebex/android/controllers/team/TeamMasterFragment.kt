/*
 * Shows a project's team members, or one group's members when a group uid is passed, as sections
 * keyed by letter, with search and a filter menu. Arguments built by newInstance pick the project,
 * the group, a deep-linked user, and whether the toolbar shows a hamburger or a back icon. Rx
 * streams from the activity-scoped TeamViewModel, the per-group TeamMasterViewModel and the
 * SearchViewModel drive the view. Their subscriptions are held in three CompositeDisposables,
 * cleared at onStop, at menu rebuild and at onDestroyView. Adapter selections flow back into both
 * view models, and toolbar search text goes to the SearchViewModel.
 */
package com.ixlebex.android.controllers.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.ixlebex.alloy.widget.SearchInflater
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.actionmode.SearchQueryActionModeCallback
import com.ixlebex.android.adapters.TeamListAdapter
import com.ixlebex.android.components.team.TeamFilterItemType
import com.ixlebex.android.core.interfaces.HamburgerMenuHost
import com.ixlebex.android.core.interfaces.UserModelPickable
import com.ixlebex.android.core.search.SearchViewController
import com.ixlebex.android.components.team.TeamMasterViewModel
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentTeamMasterBinding
import com.ixlebex.android.extensions.viewModel
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class TeamMasterFragment : Fragment(), SearchViewController.SearchViewContainer, HamburgerMenuHost {
    private val projectUid by FragmentStringArgument(Args.PROJECT_UID)
    private val groupUid by FragmentOptionalStringArgument(Args.GROUP_UID)
    /**
     * The literal key "isTopLevel" is also written by newInstance, so both places must change
     * together.
     */
    private val isTopLevel by FragmentBooleanArgument("isTopLevel")

    private var _binding: FragmentTeamMasterBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any other access throws through the !!
     * operator.
     */
    val binding: FragmentTeamMasterBinding get() = _binding!!

    private lateinit var adapter: TeamListAdapter

    /** When a hamburger menu is available, we should use it instead of the usual UP button. */
    private var hamburgerMenuListener: HamburgerMenuHost.Listener? = null
    /**
     * When isTopLevel is true, this must be called before onViewCreated, where a null listener
     * makes checkNotNull throw.
     */
    override fun setHamburgerMenuListener(listener: HamburgerMenuHost.Listener) { hamburgerMenuListener = listener }

    /**
     * Holds subscriptions that touch the view; cleared in onDestroyView before the binding is
     * dropped.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Cleared in onStop and filled again on each onStart, so these streams run only while the
     * fragment is started.
     */
    private val stopDisposables = CompositeDisposable()
    /**
     * Cleared on each options menu rebuild and in onDestroyView, so streams never update items of
     * a discarded Menu.
     */
    private val menuDisposables = CompositeDisposable()

    private var countUsers = true

    private lateinit var searchViewController: SearchViewController
    override lateinit var searchView: SearchView
    /**
     * Requires the host activity to be an AppCompatActivity; any other host fails the cast.
     */
    override fun startSupportActionMode(callback: SearchQueryActionModeCallback) { (activity as AppCompatActivity).startSupportActionMode(callback) }

    private val app by lazy { IxleBexApp.getApp(requireContext()) }
    private val teamViewModel: TeamViewModel by viewModel {
        tag = projectUid
        scope = requireActivity()
        TeamViewModel(app, app.getProjectComponent(ProjectUid(projectUid)).projectMode, projectUid)
    }
    /**
     * Built by teamViewModel.getMasterViewModel, so the first access also creates teamViewModel;
     * the tag is groupUid, which is null for the whole-team list.
     */
    private val teamMasterViewModel: TeamMasterViewModel by viewModel {
        tag = groupUid
        teamViewModel.getMasterViewModel(this@TeamMasterFragment, groupUid)
    }
    private val searchViewModel: SearchViewModel by viewModel {
        scope = requireActivity()
        SearchViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called.
        setHasOptionsMenu(true)

        val inflate = FragmentTeamMasterBinding.inflate(inflater, container, false)
        _binding = inflate
        return inflate.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        app.getProjectComponent(ProjectUid(projectUid))
            .inProjectSyncMenuIconPresenterFactory
            .create(viewLifecycleOwner)
            .bindView(binding.appBarWithLargeToolbar.menuHost)

        // BACK press callback, added disabled: resets the search, then passes BACK on
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            resetSearchEditText()
            // Disabling itself before dispatching again lets the press reach the next callback or
            // the activity, instead of calling this one again.
            if (isEnabled) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        if (isTopLevel) {
            // Throws IllegalStateException with the given message when no listener was set.
            checkNotNull(hamburgerMenuListener) {
                "When used as a top-level Fragment with a hamburger menu instead of UP button, hamburgerMenuListener must not be null."
            }

            binding.appBarWithLargeToolbar.navigationIcon = R.drawable.ic_menu
            binding.appBarWithLargeToolbar.setNavigationIconClickListener {
                hamburgerMenuListener?.onHamburgerMenuClicked()
            }
        } else {
            binding.appBarWithLargeToolbar.navigationIcon = R.drawable.ic_material_back_button
            binding.appBarWithLargeToolbar.setNavigationIconClickListener {
                // Clears an active search first, so the field does not keep its text or focus
                // after navigating back.
                if (_binding?.appBarWithLargeToolbar?.getSearchEditText()?.hasFocus() == true) resetSearchEditText()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // Created in code; its query hint is set below, depending on the visualization state.
        searchView = SearchView(requireContext())
        searchViewController = SearchViewController(searchViewModel, this)

        viewLifecycleOwner.lifecycle.addObserver(searchViewController)

        adapter = TeamListAdapter(requireContext())
        binding.teamMasterList.adapter = adapter

        // Only these three states change the layout; any other state leaves the toolbar and
        // divider as inflated.
        teamViewModel.getCurrentVisualizationState(groupUid).subscribe { it ->
            when {
                // The ACS list keeps its toolbar and sets the hint there; the IxleBex lists hide
                // the toolbar and put the hint on the SearchView.
                it == TeamFragment.State.VisualizationState.AcsUnifiedAllUserList -> binding.appBarWithLargeToolbar.setSearchInputHint(R.string.search_users)
                it == TeamFragment.State.VisualizationState.IxlebexAllUserList -> {
                    binding.divider.isVisible = false
                    binding.appBarWithLargeToolbar.isVisible = false
                    searchView.queryHint = getString(R.string.search_users_or_groups)
                }
                it == TeamFragment.State.VisualizationState.IxlebexGroupUsersList -> {
                    binding.divider.isVisible = false
                    binding.appBarWithLargeToolbar.isVisible = false
                    searchView.queryHint = getString(R.string.search_users)
                }
            }
        }.addTo(viewDisposables)

        teamViewModel.isSplitScreen.subscribe { adapter.highlightSelectedItem = it }.addTo(viewDisposables)

        // Only the emptiness flag goes to teamViewModel, which owns the empty view.
        teamMasterViewModel.teamData
            .map { it.isEmpty() }
            .subscribe(teamViewModel::showEmptyView)
            .addTo(viewDisposables)

        // For example, a map with sections "A" and "B" gives two staging calls, then one
        // confirmStagedSections call. An empty map makes no adapter call and only hides the list.
        teamMasterViewModel.teamData.subscribe { users ->
            if (users.isNotEmpty()) {
                for ((letter, items) in users) {
                    adapter.addSectionToStaging(letter, items)
                }
                adapter.confirmStagedSections()
                binding.teamMasterList.isVisible = true
            } else {
                binding.teamMasterList.isVisible = false
            }
        }.addTo(viewDisposables)

        teamMasterViewModel.groupName.subscribe { name ->
            requireActivity().title = name
        }.addTo(viewDisposables)

        // Submit and change both set the query, so results follow every keystroke as well as an
        // explicit submit.
        binding.appBarWithLargeToolbar.queryTextListener = object : SearchInflater.QueryTextListener {
            override fun onQueryTextSubmit(text: String) = searchViewModel.setSearchQuery(text)
            override fun onQueryTextChange(text: String) = searchViewModel.setSearchQuery(text)
        }

        // Runs last, after teamMasterViewModel and its teamData stream are in place.
        checkIfDeepLinkValid()
    }

    /**
     * Sends the search IME action first, then empties the field and drops its focus. If the
     * binding is null, it skips the view steps but still turns searching off in the controller.
     */
    private fun resetSearchEditText() {
        _binding?.appBarWithLargeToolbar?.getSearchEditText()?.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        _binding?.appBarWithLargeToolbar?.clearSearchInputText()
        _binding?.appBarWithLargeToolbar?.getSearchEditText()?.clearFocus()
        searchViewController.setIsSearching(false)
    }

    /**
     * Does nothing unless a deep-link user uid was passed. Each teamData emission is checked
     * across the items of all its sections, and each emission without the user reports an error
     * through NavigationHandler. For example, uid "u7" absent from both sections A and B raises
     * the error.
     */
    private fun checkIfDeepLinkValid() {
        val userUid = requireArguments().getString(Args.DEEP_LINK_USER_UID)
        if (userUid != null) {
            teamMasterViewModel.teamData
                .map { teamData -> teamData.values.flatten().any { pickable -> pickable.user.uid == userUid } }
                .subscribe { containsUser ->
                    if (containsUser.not()) {
                        val errorMessage = IllegalStateException("User isn't in this group yet. Sync the project.")
                        NavigationHandler.handleError(errorMessage, requireActivity(), projectUid)
                    }
                }.addTo(viewDisposables)
        }
    }

    override fun onStart() {
        super.onStart()
        // The FAB is allowed only on the whole-team list, where groupUid is null; onStop withdraws
        // it again.
        teamViewModel.setCanDisplayFab(!isShowingGroupDetails())

        // Every selection goes to selectItem2; the next subscription also forwards
        // UserModelPickable selections to onUserSelected.
        adapter.selectedItem()
            .subscribe(teamViewModel::selectItem2)
            .addTo(stopDisposables)

        adapter.selectedItem()
            .ofType(UserModelPickable::class.java)
            .subscribe(teamMasterViewModel::onUserSelected)
            .addTo(stopDisposables)

        // Any selected item ends the search: the IME action is fired and search mode is turned
        // off.
        teamViewModel.selectedItem
            .subscribe {
                binding.appBarWithLargeToolbar.getSearchEditText()?.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
                searchViewController.setIsSearching(false)
            }
            .addTo(stopDisposables)

        // Switched to the main thread because the handler writes to toolbar views.
        teamMasterViewModel.countUserSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it ->
                binding.appBarWithLargeToolbar.showCountText = true
                binding.appBarWithLargeToolbar.displayCount = it
            }
            .addTo(stopDisposables)
    }

    override fun onStop() {
        // The stopDisposables are cleared before super.onStop, so no started-only stream is still
        // running when the fragment is stopped.
        stopDisposables.clear()
        teamViewModel.setCanDisplayFab(false)
        super.onStop()
    }

    override fun onDestroyView() {
        // Cleared before _binding is nulled, so no subscriber reaches the binding getter after it
        // would throw.
        viewDisposables.clear()
        menuDisposables.clear()
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_team_master, menu)
        // Cleared after inflating, so streams tied to a previous Menu stop before new ones are
        // added.
        menuDisposables.clear()

        teamMasterViewModel.showFilterButton.subscribe {
            menu.findItem(R.id.menu_filters).isVisible = it
        }.addTo(menuDisposables)

        teamViewModel.filterState.subscribe { state ->
            val item = menu.findItem(R.id.menu_filters)
            // Any state other than SHOW_ALL gets the funnel icon with the indication mark.
            if (state == TeamFilterItemType.SHOW_ALL) {
                item.setIcon(R.drawable.ic_funnel)
            } else {
                item.setIcon(R.drawable.ic_funnel_with_indication)
            }
        }.addTo(menuDisposables)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_search -> {
                // Search mode is started through the shared SearchViewModel; returning true marks
                // the item as handled.
                searchViewModel.setIsSearching(true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A non-null groupUid means one group's members are shown, not the whole team.
     */
    private fun isShowingGroupDetails() = groupUid != null

    /**
     * Bundle keys shared by newInstance and the argument delegates above.
     */
    object Args {
        const val PROJECT_UID = "project_uid"
        const val GROUP_UID = "group_uid"
        const val DEEP_LINK_USER_UID = "user_uid"
    }

    companion object {
        const val TAG = "TeamMasterFragment"
        /**
         * Null groupUid and userUid are stored as null, which reads back as the whole-team list
         * with no deep-link check.
         */
        fun newInstance(
            projectUid: String,
            groupUid: String? = null,
            userUid: String? = null,
            isTopLevel: Boolean = false
        ) = TeamMasterFragment().apply {
            arguments = Bundle().apply {
                putString(Args.PROJECT_UID, projectUid)
                putString(Args.GROUP_UID, groupUid)
                putString(Args.DEEP_LINK_USER_UID, userUid)
                putBoolean("isTopLevel", isTopLevel)
            }
        }
    }
}
