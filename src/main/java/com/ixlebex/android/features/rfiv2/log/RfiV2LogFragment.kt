/*
 * Shows one project's RFI log as a list with an empty state, a search action and a filter drawer.
 * onCreateView attaches the adapter, and onViewCreated builds the SearchView, its controller and,
 * once, the filter child fragment. In onStart, search queries go to the view model, item clicks
 * lead to detail navigation, and the latest menu is paired with view data to redraw list and menu
 * in onShowRfis. onStop clears those subscriptions, so they live only while the fragment is
 * started. The project id is read from the arguments that newInstance writes, and onAttachFragment
 * shares this fragment's view model with the filter child.
 */
package com.ixlebex.android.features.rfiv2.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.actionmode.SearchQueryActionModeCallback
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.core.search.SearchViewController
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.databinding.FragmentRfiV2LogBinding
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.features.rfiv2.create.RfiV2CreateActivity
import com.ixlebex.android.features.rfiv2.data.RfiV2WithStatusDao
import com.ixlebex.android.features.rfiv2.helper.RfiV2IntentHelper
import com.ixlebex.android.features.rfiv2.helper.RfiV2PermissionHelper
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.repository.PGProjectRepository
import com.ixlebex.android.room.daos.UserOrGroupAssociationDao

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo

import timber.log.Timber

import java.util.UUID

class RfiV2LogFragment : Fragment(), SearchViewController.SearchViewContainer {

    /**
     * Pairs view data with the current menu so onShowRfis can update the list and the menu items
     * from a single emission.
     */
    internal data class ViewDataAndMenu(val viewData: RfiV2LogViewModel.ViewData, val menu: Menu)

    private var _binding: FragmentRfiV2LogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val viewBinding get() = _binding!!

    /**
     * Gives the filter child this fragment's own view model instance, so both work on the same
     * RfiV2LogViewModel.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        if (childFragment is RfiV2LogFilterFragment) {
            childFragment.viewModel = viewModel
        }
    }

    private val adapter by lazy {
        RfiV2LogAdapter(requireContext())
    }

    override lateinit var searchView: SearchView

    /**
     * Fails on first access if the argument is missing or is not a valid UUID string.
     */
    private val projectUid: UUID by lazy {
        UUID.fromString(requireArguments().getString(projectUidKey))
    }

    /**
     * Scoped to this fragment and built by a Factory in LOG mode for this project; first access
     * needs an attached activity.
     */
    private val viewModel: RfiV2LogViewModel by lazy {
        val application = requireActivity().application
        ViewModelProviders.of(
            this,
            RfiV2LogViewModel.Factory(
                application,
                RfiV2LogViewModel.Mode.LOG,
                projectUid
            )
        ).get(RfiV2LogViewModel::class.java)
    }

    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProviders.of(this).get(SearchViewModel::class.java)
    }
    private lateinit var searchViewController: SearchViewController
    private val disposables = CompositeDisposable()
    /**
     * A BehaviorRelay keeps the last menu, so the combineLatest in onStart still receives it when
     * the menu was created before the subscription.
     */
    private val menuRelay = BehaviorRelay.create<Menu>()

    private val app: IxleBexApp by lazy { IxleBexApp.getApp(requireContext()) }
    private val preferences: Preferences by lazy { app.preferences }
    private val daoFactory: DaoFactory by lazy { app.daoFactory }
    private val projectRepository: ProjectRepository by lazy {
        PGProjectRepository(app)
    }
    /**
     * Falls back to an empty string when no current user is stored.
     */
    private val userId get() = preferences.currentUserId ?: ""
    private val userOrGroupAssociationDao: UserOrGroupAssociationDao by lazy {
        app.pgDatabase.userOrGroupAssociationDao
    }
    private val rfiV2WithStatusDao: RfiV2WithStatusDao by lazy {
        app.pgDatabase.rfiV2WithStatusDao
    }
    /**
     * Built lazily from the user id, the project id and the association DAO, with results
     * delivered on the main thread.
     */
    private val rfiV2PermissionHelper by lazy {
        RfiV2PermissionHelper(
            userId,
            projectUid.toString(),
            projectRepository,
            userOrGroupAssociationDao,
            AndroidSchedulers.mainThread()
        )
    }
    /**
     * Used by launchDetail to work out which screen an RFI opens.
     */
    private val rfiV2IntentHelper by lazy {
        RfiV2IntentHelper(
            app,
            userId,
            userOrGroupAssociationDao,
            rfiV2WithStatusDao,
            rfiV2PermissionHelper
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu runs; without a menu in menuRelay, combineLatest never
        // emits and onShowRfis is never called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRfiV2LogBinding.inflate(inflater, container, false)

        with(viewBinding) {
            rfiLogRecyclerView.adapter = adapter
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        searchView = SearchView(requireContext())
        searchView.queryHint = getString(R.string.rfiv2_log_menu_search)
        searchViewController = SearchViewController(searchViewModel, this)
        // The controller follows the view lifecycle, not the fragment lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(searchViewController)

        // After a configuration change the child manager restores the filter fragment, so adding
        // another one here would create a duplicate.
        if (childFragmentManager.findFragmentById(R.id.rfiFilterFrame) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.rfiFilterFrame, RfiV2LogFilterFragment.newInstance(projectUid.toString()))
                .commit()
        }
    }

    override fun onStart() {
        super.onStart()

        // Every emitted query, including an empty one, is passed to viewModel.search.
        disposables += searchViewModel.searchQuery.subscribe(
            { query ->
                viewModel.search(query)
            },
            Timber::e)

        disposables += adapter.onClick
            .subscribe(
                { onItemClick(it) },
                Timber::e
            )

        // Emits only after both a menu and view data have arrived, then again on each change of
        // either; LATEST keeps only the newest menu if menus arrive faster than they are consumed.
        disposables += Flowable.combineLatest(
            menuRelay.toFlowable(BackpressureStrategy.LATEST),
            viewModel.viewData,
            BiFunction { menu: Menu, vm: RfiV2LogViewModel.ViewData -> ViewDataAndMenu(vm, menu) }
        )
            .subscribe(
                this@RfiV2LogFragment::onShowRfis,
                Timber::e
            )
    }

    override fun onStop() {
        // clear rather than dispose keeps the container usable for the next onStart; it also
        // cancels any pending detail navigation.
        disposables.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_rfiv2_log, menu)
        // A recreated menu replaces the relay's previous value, and combineLatest redraws against
        // it.
        menuRelay.accept(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filters -> {
                // Toggles the drawer on the END edge.
                if (viewBinding.rfiLogDrawer.isDrawerOpen(GravityCompat.END)) {
                    viewBinding.rfiLogDrawer.closeDrawer(GravityCompat.END)
                } else {
                    viewBinding.rfiLogDrawer.openDrawer(GravityCompat.END)
                }
            }
            R.id.new_rfi -> {
                launchCreate()
            }
            R.id.searchView -> {
                searchViewModel.setIsSearching(true)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the three handled items as consumed.
        return true
    }

    /**
     * The cast requires the host activity to be an AppCompatActivity.
     */
    override fun startSupportActionMode(
        searchQueryActionModeCallback: SearchQueryActionModeCallback
    ) {
        (activity as AppCompatActivity).startSupportActionMode(searchQueryActionModeCallback)
    }

    private fun onShowRfis(viewDataAndMenu: ViewDataAndMenu) {
        val vm = viewDataAndMenu.viewData
        val menu = viewDataAndMenu.menu
        val newRfiAction = menu.findItem(R.id.new_rfi)
        val searchAction = menu.findItem(R.id.searchView)
        val filtersAction = menu.findItem(R.id.filters)

        // For example, an empty rfis list hides the RecyclerView and shows the empty state view,
        // and a non-empty list does the reverse.
        adapter.setData(vm.rfis)
        val isEmpty = vm.rfis.isEmpty()

        viewBinding.rfiLogRecyclerView.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        viewBinding.emptyStateView.visibility = if (isEmpty) View.VISIBLE else View.GONE

        newRfiAction.isVisible = vm.hasProjectRfiSettings
        searchAction.isVisible = vm.showSearchAndFilterActions
        filtersAction.isVisible = vm.showSearchAndFilterActions
        // With search and filter hidden, the drawer is locked closed so it cannot be swiped open
        // either.
        viewBinding.rfiLogDrawer.setDrawerLockMode(
            if (vm.showSearchAndFilterActions) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )

        // When emptyStateData is null, the empty state view keeps whatever content it was given
        // before.
        vm.emptyStateData?.let {
            viewBinding.emptyStateView.apply {
                imageSrc = it.imageSrc
                titleText = getString(it.titleText)
                descriptionText = it.descriptionText?.let { descTextId -> getString(descTextId) }
                buttonText = it.buttonText?.let { buttonTextId -> getString(buttonTextId) }
                // Any other action value removes the button listener.
                when (it.buttonAction) {
                    RfiV2LogViewModel.ViewData.EmptyStateData.
                    ButtonAction.CLEAR_ALL_SEARCH_AND_FILTERS -> {
                        buttonClickListener = ::clearSearchAndFilters
                    }
                    RfiV2LogViewModel.ViewData.EmptyStateData.ButtonAction.LAUNCH_CREATE -> {
                        buttonClickListener = ::launchCreate
                    }
                    else -> buttonClickListener = null
                }
            }
        }
    }

    private fun launchCreate() {
        // A fresh random UUID is passed as the id for the RFI being created, together with the
        // project id.
        val uuid = UUID.randomUUID()

        startActivity(
            RfiV2CreateActivity.intent(
                requireContext(),
                projectUid.toString(),
                uuid.toString(),
                RfiV2CreateActivity.Mode.CREATE_FROM_LOG
            )
        )
    }

    private fun clearSearchAndFilters() {
        // Resets both the query and the filters, so the full log can show again.
        searchViewModel.setSearchQuery("")
        viewModel.clearFilters()
    }

    private fun onItemClick(data: RfiV2WithStatusDao.RfiV2WithStatus) {
        launchDetail(data.rfiV2Entity.uid)
    }

    private fun launchDetail(rfiV2Uuid: UUID) {
        // Analytics is recorded before the destination intent is computed.
        viewModel.fireViewRfiDetailAnalytics(rfiV2Uuid.toString())

        // The intent is computed asynchronously, and the subscription joins disposables, so onStop
        // cancels a navigation that has not yet started.
        rfiV2IntentHelper.computeDestinationIntent(
            rfiV2Uuid.toString(),
            projectUid.toString()
        )
            .subscribe(
                { startActivity(it) },
                Timber::e
            ).addTo(disposables)
    }

    companion object {
        private const val projectUidKey = "projectUid"

        /**
         * Stores the project id as a string under projectUidKey, where the lazy projectUid reads
         * it back.
         */
        fun newInstance(
            projectUid: UUID
        ): RfiV2LogFragment {
            val rfiLogFragment = RfiV2LogFragment()

            val args = Bundle()
            args.putString(projectUidKey, projectUid.toString())
            rfiLogFragment.arguments = args

            return rfiLogFragment
        }
    }
}
