/*
 * Shows the RFIs of one project as a searchable list and opens the detail screen for a tapped item
 * or a new RFI. The view binding lives from onCreateView to onDestroyView. The database
 * subscription lives from onStart to onStop. While subscribed, each search query from
 * SearchViewModel is turned into a DAO query, the rows are mapped to domain objects, and the
 * results are handed to the adapter on the main thread. The empty view is shown only when a query
 * returns no rows.
 */
package com.ixlebex.android.features.rfi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.actionmode.SearchQueryActionModeCallback
import com.ixlebex.android.core.search.SearchViewController
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.databinding.FragmentRfiListBinding
import com.ixlebex.android.extensions.models.toDomain
import com.ixlebex.android.features.rfi.data.RfiDao
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import timber.log.Timber

class RfiListFragment : Fragment(), SearchViewController.SearchViewContainer {

    private val navArgs: RfiListFragmentArgs by navArgs()
    /**
     * The first read resolves the navigation arguments, which throw IllegalArgumentException if
     * projectUid is missing or null.
     */
    private val projectUid: String by lazy { navArgs.projectUid }

    private var _binding: FragmentRfiListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access fails in checkNotNull
     * with IllegalStateException.
     */
    private val binding: FragmentRfiListBinding
        get() = checkNotNull(_binding)

    override lateinit var searchView: SearchView
    private lateinit var searchViewController: SearchViewController

    /**
     * Holds the subscription made in onStart. onStop calls clear rather than dispose, so the same
     * container can accept a new subscription on the next start.
     */
    private val stopDisposables = CompositeDisposable()

    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProviders.of(this).get(SearchViewModel::class.java)
    }

    private val app: IxleBexApp by lazy { IxleBexApp.getApp(requireContext()) }
    /**
     * The analytics object comes from the project-scoped component, so it depends on projectUid
     * being resolved.
     */
    private val rfiAnalytics: RfiAnalytics by lazy { app.getProjectComponent(projectUid).analytics.rfi }
    private val rfiDao: RfiDao by lazy { app.daoFactory.rfiDao }

    private val adapter by lazy {
        // A tap opens the detail screen for the tapped RFI's own project and uid, then logs a view
        // with the source "rfi_log".
        RfiListAdapter(requireContext()) { rfi ->
            startActivity(RfiDetailActivity.getLaunchIntent(requireContext(), rfi.projectUid, rfi.uid))
            rfiAnalytics.view(rfi, "rfi_log")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent container, ignoring the
        // parameters.
        _binding = FragmentRfiListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchView = SearchView(requireContext())
        searchView.queryHint = getString(R.string.search_rfis)
        searchViewController = SearchViewController(searchViewModel, this)
        // The controller observes the view's lifecycle, not the fragment's, so it follows each
        // recreated view.
        viewLifecycleOwner.lifecycle.addObserver(searchViewController)

        binding.empty.setOnClickListener { createNewRfi() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        rfiAnalytics.logEvent("rfilist.view", projectUid)
    }

    override fun onStart() {
        super.onStart()

        // switchMap drops the previous query's DAO stream when a new query arrives, so results for
        // an older query cannot overwrite newer ones.
        searchViewModel.searchQuery
            .switchMap { rfiDao.fetchByProjectUidAndSearchQuery(projectUid, it.toString()).toObservable() }
            .map { rfis ->
                rfis.map { it.toDomain() }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rfis ->
                adapter.setData(rfis)
                // The empty view also acts as a create button, through the click listener set in
                // onViewCreated.
                if (rfis.isEmpty()) {
                    binding.empty.visibility = View.VISIBLE
                } else {
                    binding.empty.visibility = View.GONE
                }
            }, { Timber.e(it) }).addTo(stopDisposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStop() {
        // The subscription is cleared before super.onStop, so no result reaches the views after
        // the fragment stops.
        stopDisposables.clear()
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.rfi_log, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                // This only sets the searching flag in the view model; returning true marks the
                // item as handled.
                searchViewModel.setIsSearching(true)
                return true
            }
            R.id.rfi_log_new_rfi -> {
                createNewRfi()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun startSupportActionMode(searchQueryActionModeCallback: SearchQueryActionModeCallback) {
        (activity as AppCompatActivity).startSupportActionMode(searchQueryActionModeCallback)
    }

    private fun createNewRfi() {
        // Passes null in place of an RFI uid, whereas item taps pass the tapped RFI's uid.
        startActivity(RfiDetailActivity.getLaunchIntent(requireContext(), projectUid, null))
    }
}
