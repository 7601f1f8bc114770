/*
 * Shows one project's submittal packages in a list, with search and a filter drawer on the end
 * side. Search queries from SearchViewModel are forwarded to SubmittalLogViewModel. Its view data
 * is combined with the options menu and rendered either as list rows or as an empty state. The
 * child filter fragment receives the same SubmittalLogViewModel, so filters and list share one
 * state. Subscriptions live only between onStart and onStop, and the view binding only between
 * onCreateView and onDestroyView.
 */
package com.ixlebex.android.features.submittals.log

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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.actionmode.SearchQueryActionModeCallback
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.core.search.SearchViewController
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentSubmittalLogBinding
import com.ixlebex.android.extensions.ViewModelSettings
import com.ixlebex.android.viewmodel.BaseViewModelFactory

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class SubmittalLogFragment: Fragment(), SearchViewController.SearchViewContainer {

    private lateinit var searchViewController: SearchViewController
    override lateinit var searchView: SearchView
    /**
     * Must be assigned before any row is tapped, or onSubmittalPackageSelected throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var submittalLogEvents: SubmittalLogEvents

    private val app by lazy { IxleBexApp.getApp(requireContext()) }

    private val projectUid: String by FragmentStringArgument(ARG_PROJECT_UID)
    /**
     * Whenever this lazy runs it builds a SubmittalLogViewModel for the factory, but the provider
     * returns an instance already stored under the same key instead of creating another.
     */
    private val viewModel: SubmittalLogViewModel by lazy {
        val settings = ViewModelSettings()
        settings.tag = projectUid
        val factory = BaseViewModelFactory(SubmittalLogViewModel(app, projectUid))
        // Resolve the provider from the configured scope, falling back to this fragment
        val provider = when (val scope = settings.scope) {
            is Fragment -> ViewModelProviders.of(scope, factory)
            is FragmentActivity -> ViewModelProviders.of(scope, factory)
            else -> ViewModelProviders.of(this, factory)
        }
        val tag = settings.tag
        // Because the tag is the project uid, each project gets its own instance in the store.
        if (!tag.isNullOrEmpty()) {
            provider.get(tag, SubmittalLogViewModel::class.java)
        } else {
            provider.get(SubmittalLogViewModel::class.java)
        }
    }

    private var _binding: FragmentSubmittalLogBinding? = null
    /**
     * Throws if read outside the view's lifetime, since onDestroyView sets the backing field back
     * to null.
     */
    private val binding get() = _binding!!
    private val disposables = CompositeDisposable()
    /**
     * A BehaviorRelay replays the last menu, so a menu created before onStart still reaches the
     * combineLatest subscribed there.
     */
    private val menuRelay: BehaviorRelay<Menu> = BehaviorRelay.create()

    private val searchViewModel by lazy {
        ViewModelProviders.of(this).get(SearchViewModel::class.java)
    }

    /**
     * Gives the filter fragment this fragment's view model as it attaches, so filter changes act
     * on the same data the list shows.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        if (childFragment is SubmittalLogFilterFragment) {
            childFragment.viewModel = viewModel
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSubmittalLogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        searchView = SearchView(requireContext())
        searchView.queryHint = getString(R.string.submittal_log_menu_search)

        searchViewController = SearchViewController(
            searchViewModel,
            this
        )

        viewLifecycleOwner.lifecycle.addObserver(searchViewController)

        // After recreation the fragment manager restores the existing filter fragment, so adding
        // unconditionally would stack a second one.
        if (childFragmentManager.findFragmentById(R.id.filterFrame) == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.filterFrame,
                    SubmittalLogFilterFragment.newInstance(projectUid)
                )
                .commit()
        }
    }

    override fun onStart() {
        super.onStart()

        // Every query emission triggers a search, and errors are only logged.
        disposables += searchViewModel
            .searchQuery
            .subscribe(
                { viewModel.search(it) },
                { Timber.e(it) }
            )

        // Nothing renders until both a menu and view data have arrived; after that, a change in
        // either re-renders with the latest of both. For example, view data that arrives before
        // the menu is held until onCreateOptionsMenu runs.
        disposables += Flowable.combineLatest(
            menuRelay.toFlowable(BackpressureStrategy.LATEST),
            viewModel.viewData
        ) { menu, viewData ->
            menu to viewData
        }
            .subscribe(
                { onShowViewData(it.second, it.first) },
                { Timber.e(it) }
            )
    }

    override fun onStop() {
        // clear() rather than dispose() keeps the container usable for the next onStart.
        disposables.clear()
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_submittals_log, menu)
        menuRelay.accept(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.searchView -> {
                searchViewModel.setIsSearching(true)
                return true
            }
            R.id.filters -> {
                // Toggles the end-side drawer that hosts the filter fragment.
                if (binding.logDrawer.isDrawerOpen(GravityCompat.END)) {
                    binding.logDrawer.closeDrawer(GravityCompat.END)
                } else {
                    binding.logDrawer.openDrawer(GravityCompat.END)
                }

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun onShowViewData(viewData: SubmittalLogViewData, menu: Menu) {
        if (viewData.submittalPackages.isEmpty()) {
            // Clearing drops old rows, because withModels is skipped when the list is empty.
            binding.recyclerView.clear()
        } else {
            binding.recyclerView.withModels {
                viewData.submittalPackages.forEach { subPackage ->
                    val item = SubmittalLogItem_(
                        subPackage,
                        this@SubmittalLogFragment::onSubmittalPackageSelected
                    )
                    // The package uid serves as the stable row id, so rows keep their identity
                    // when the list is rebuilt.
                    item.id(subPackage.uid.uidString)
                    add(item)
                }
            }
        }

        binding.recyclerView.visibility =
            if (viewData.submittalPackages.isNotEmpty()) View.VISIBLE else View.GONE

        binding.emptyStateView.visibility =
            if (viewData.emptyState != null) View.VISIBLE else View.GONE

        // Actions and drawer are reset to visible and unlocked on every render, so a previous
        // empty state that hid them does not persist; the empty-state block below may override
        // this.
        menu.findItem(R.id.searchView).isVisible = true
        menu.findItem(R.id.filters).isVisible = true
        binding.logDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

        viewData.emptyState?.let {
            menu.findItem(R.id.searchView).isVisible = it.showSearchAndFilterActions
            menu.findItem(R.id.filters).isVisible = it.showSearchAndFilterActions
            if (!it.showSearchAndFilterActions) {
                binding.logDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
            binding.emptyStateView.apply {
                imageSrc = it.imageSrc
                titleText = getString(it.title)
                descriptionText = it.text?.let { id -> getString(id) }
                buttonText = it.buttonText?.let { id -> getString(id) }
                // Clearing the query and the filters re-runs the search through the subscription
                // and refreshes the view data.
                buttonClickListener = {
                    clearSearchAndFilters()
                }
            }
        }
    }

    internal fun onSubmittalPackageSelected(
        submittalPackageUid: String
    ) {
        // The view model is told first, then the external events handler.
        viewModel.packageSelected(submittalPackageUid)
        submittalLogEvents.selectSubmittalPackage(submittalPackageUid)
    }

    override fun startSupportActionMode(searchQueryActionModeCallback: SearchQueryActionModeCallback) {
        (activity as AppCompatActivity).startSupportActionMode(searchQueryActionModeCallback)
    }

    private fun clearSearchAndFilters() {
        // The empty query flows through the searchQuery subscription into viewModel.search("").
        searchViewModel.setSearchQuery("")
        viewModel.clearFilters()
    }

    companion object {
        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"

        /**
         * The uid is stored in the arguments, where the projectUid delegate reads it back,
         * including after the fragment is recreated.
         */
        fun newInstance(
            projectUid: String
        ) = SubmittalLogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PROJECT_UID, projectUid)
            }
        }
    }
}
