/*
 * Drives a filter screen made of a toolbar, an optional search input, a list and an empty state.
 * onViewCreated sets the toolbar title and up icon, sends Back to a navigation view model owned by
 * an ancestor fragment, then builds the menu and search input, sets up the empty state and
 * subscribes to the subclass's filter changes. Typed text goes into SearchViewModel, is debounced
 * by 400 ms on the main thread, and is passed to onSearchQueryChanged. onDestroyView clears
 * subscriptions and nulls view references, so views are usable only between those two callbacks.
 */
package com.ixlebex.android.core.filters

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.alloy.widget.AlloyButtonFlat
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.alloy.widget.AppBarWithToolbar
import com.ixlebex.alloy.widget.SearchInflater
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.core.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import com.ixlebex.android.alloy.R as AlloyR

/**
 * Base class for filters that support searching.
 */
abstract class BaseSearchableFilterFragment : DrillDownFilterFragment(R.layout.fragment_base_searchable_filter) {

    /**
     * Owned by the ancestor BaseLogDetailsFragment rather than this fragment, so Back events sent
     * here reach the host's navigation.
     */
    protected open val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) }
    )

    private val searchViewModel by viewModels<SearchViewModel>()

    /**
     * These three are bound in onViewCreated and set to null in onDestroyView, which is why they
     * are nullable and always accessed with safe calls.
     */
    protected var emptyStateView: AlloyEmptyState? = null
    protected var recyclerView: EpoxyRecyclerView? = null
    protected var appBarLayout: AppBarWithToolbar? = null

    abstract val title: String

    abstract val searchHint: String?

    abstract fun onClearFilter()

    /**
     * Called on the main thread only when isShowSearch is true, and only after typing pauses for
     * 400 ms.
     */
    abstract fun onSearchQueryChanged(newSearchQuery: CharSequence)

    abstract val isShowSearch: Boolean

    /**
     * Called once per onViewCreated; a returned subscription joins viewDisposables and ends with
     * the view, and null means there is nothing to track.
     */
    protected abstract fun listenToFilterChanges(): Disposable?

    protected open fun setImageNonMatchingSearch(): Int? {
        // A null result makes initEmptyState fall back to the default toolbox illustration; the
        // description and title hooks below fall back to default strings the same way.
        return null
    }

    protected open fun setDescriptionNonMatchingSearch(): String? {
        return null
    }

    protected open fun setTitleNonMatchingSearch(): String? {
        return null
    }

    /**
     * Cleared rather than disposed in onDestroyView, so it still accepts subscriptions when the
     * view is created again.
     */
    val viewDisposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AlloyToolbar>(AlloyR.id.toolbar).apply {
            setTitle(title)
        }

        recyclerView = view.findViewById(R.id.recyclerView)
        emptyStateView = view.findViewById(R.id.emptyItemsFound)

        with(requireContext()) {
            val attrs = TypedValue()
            // Resolves the theme's homeAsUpIndicator attribute to a resource id so the theme's own
            // up arrow becomes the navigation icon.
            theme.resolveAttribute(android.R.attr.homeAsUpIndicator, attrs, true)
            val drawable = ContextCompat.getDrawable(this, attrs.resourceId)
            requireView().findViewById<AlloyToolbar>(AlloyR.id.toolbar).navigationIcon = drawable
        }

        requireView().findViewById<AlloyToolbar>(AlloyR.id.toolbar).setNavigationOnClickListener {
            filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.Back)
        }

        initAppbar()
        initEmptyState()
        listenToFilterChanges()?.addTo(viewDisposables)
    }

    protected open fun callClearAction() {
        onClearFilter()
    }

    protected open fun clearSearchInput() {
        appBarLayout?.clearSearchInputText()
    }

    protected open fun emptyStateVisibility(isHide: Boolean) {
        // Despite the name, isHide true makes the empty state visible.
        emptyStateView?.visibility = if (isHide) View.VISIBLE else View.GONE
    }

    protected open fun emptyStateVisibility(
        isHide: Boolean,
        searchWord: String,
        searchEmptyDescription: String,
        emptyDescription: String
    ) {
        emptyStateView?.visibility = if (isHide) View.VISIBLE else View.GONE
        // An empty search word blanks the button text and shows emptyDescription; a word such as
        // "ab" shows the clear search label and searchEmptyDescription.
        emptyStateView?.buttonText = if (searchWord.isEmpty()) "" else getString(R.string.clear_search_button)
        emptyStateView?.titleText = if (searchWord.isEmpty()) emptyDescription
        else searchEmptyDescription
    }

    private fun initAppbar() {
        requireView().findViewById<AlloyToolbar>(AlloyR.id.toolbar).apply {
            // Clearing first leaves the toolbar holding only this menu's items.
            menu.clear()
            inflateMenu(R.menu.menu_searchable_filter)
            menu.findItem(R.id.menu_clear).actionView.apply {
                // The cast requires the menu_clear action view to be an AlloyButtonFlat; any other
                // type throws. Its label is copied from the menu item title.
                val clearButton = this as AlloyButtonFlat
                val menuItem = menu.findItem(R.id.menu_clear)
                clearButton.setOnClickListener { callClearAction() }
                clearButton.text = menuItem.title
            }
        }

        // Read once, so the same value decides both input visibility and whether the query stream
        // is subscribed.
        val showSearch = isShowSearch
        appBarLayout = requireView().findViewById(R.id.appBarLayout)
        appBarLayout?.showSearchInput = showSearch

        if (showSearch) {
            appBarLayout?.searchInputHint = searchHint.orEmpty()
            appBarLayout?.queryTextListener = object : SearchInflater.QueryTextListener {
                override fun onQueryTextChange(query: String) {
                    searchViewModel.setSearchQuery(query)
                }

                // Submitting is ignored; only text changes drive the search.
                override fun onQueryTextSubmit(query: String) {
                    //no-op
                }
            }

            // Typing "a" then "ab" within 400 ms emits only "ab", once 400 ms pass with no further
            // change.
            searchViewModel
                .searchQuery
                .debounce(
                    400L,
                    TimeUnit.MILLISECONDS,
                    AndroidSchedulers.mainThread()
                )
                .subscribe { onSearchQueryChanged(it) }
                .addTo(viewDisposables)
        }
    }

    private fun initEmptyState() {
        emptyStateView?.apply {
            visibility = View.GONE
            val imageNonMatchingSearch = setImageNonMatchingSearch()
            imageSrc = imageNonMatchingSearch ?: R.drawable.illustration_toolbox_grey

            val descriptionNonMatchingSearch = setDescriptionNonMatchingSearch()
            descriptionText =
                descriptionNonMatchingSearch ?: getString(R.string.clear_search_description)

            val titleNonMatchingSearch = setTitleNonMatchingSearch()
            titleText =
                titleNonMatchingSearch ?: getString(R.string.clear_search_title)

            buttonText = getString(R.string.clear_search_button)
            buttonClickListener = {
                clearSearchInput()
            }
        }
    }

    override fun onDestroyView() {
        // Clears the Epoxy models and the recycled view pool so item views from the destroyed view
        // are not kept.
        recyclerView?.clear()
        recyclerView?.recycledViewPool?.clear()
        viewDisposables.clear()
        emptyStateView = null
        recyclerView = null
        appBarLayout = null
        super.onDestroyView()
    }

    override fun onBack(): Boolean {
        // An expanded action view is collapsed first and Back is reported as handled; otherwise
        // false leaves Back to the caller.
        return if (requireView().findViewById<AlloyToolbar>(AlloyR.id.toolbar).hasExpandedActionView()) {
            requireView().findViewById<AlloyToolbar>(AlloyR.id.toolbar).collapseActionView()
            true
        } else {
            false
        }
    }

}
