/*
 * Shows a searchable, single-selection list of issue custom fields as one step of a drill-down
 * filter flow. It shares an IssueFilterMobius and a FiltersNavigationViewModel with its activity.
 * Search text, row taps and the clear button become actions dispatched to the Mobius. Each state
 * emitted on renderDataStream redraws the whole list. Rows are the fields that appear both in the
 * full list and in the searchable subset, matched by title, and a row is checked when its uid is a
 * key in the selected map. Back first collapses an open search before leaving the screen.
 */
package com.ixlebex.android.components.issues.filter.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.android.components.R
import com.ixlebex.android.components.issues.filter.mobius.CustomFieldFilter
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterState
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.filters.SingleSelectionFiltersItemModel_
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.HashMap
import javax.inject.Inject

/**
 * Registered in the activity-scoped Fragment multibinding under its own class key, so it is built
 * through injection with the Mobius factory.
 */
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(IssueCustomFieldSelectorFragment::class)
class IssueCustomFieldSelectorFragment @Inject constructor(
    private val issueFilterMobiusFactory: IssueFilterMobius.Factory
): DrillDownFilterFragment() {

    companion object {
        /**
         * A trimmed query shorter than this is searched as empty, so with a value of 1 any
         * non-blank text starts a search.
         */
        private const val MINIMUM_SEARCH_LENGTH = 1
    }

    /**
     * Both view models are owned by the activity, so filter state and navigation events are shared
     * with the other filter screens and outlive this fragment's view.
     */
    private val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(ownerProducer = { requireActivity() })
    private val issueFilterMobius by viewModels<IssueFilterMobius>(ownerProducer = { requireActivity() }, factoryProducer = { issueFilterMobiusFactory })

    private var toolbar: Toolbar? = null
    private var searchView: SearchView? = null
    private var content: View? = null
    private var recyclerView: EpoxyRecyclerView? = null
    private var emptyStateView: AlloyEmptyState? = null
    private var clearCustomFieldsButton: Button? = null

    /**
     * Holds the render subscription for the current view; onDestroyView clears it rather than
     * disposing it, so a recreated view can add a new subscription.
     */
    private val viewDisposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_issues_custom_fields_filter, container, false)

        content = view?.apply {
            toolbar = findViewById(R.id.toolbar)
            recyclerView = findViewById(R.id.recyclerView)
            clearCustomFieldsButton = findViewById(R.id.selectionClearButton)
            emptyStateView = findViewById(R.id.emptyItemsFound)
        }
        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only on first creation is the search reset, so the searchable list starts out equal to
        // the full list; after recreation the existing Mobius state is kept.
        if (savedInstanceState == null) {
            performSearch("")
        }

        toolbar?.apply {
            inflateMenu(R.menu.menu_issues_custom_fields)
            val searchItem = menu.findItem(R.id.search)
            setupSearchView(searchItem)
            setupToolbar(this)
        }
        setupClearButton()
        setupEmptyState()

        // Subscribed after the toolbar, button and empty state are set up, so the first emission
        // finds them configured.
        listenToFilterChanges().addTo(viewDisposables)
    }

    override fun onDestroyView() {
        // The adapter is detached and the pool emptied before the references are dropped, so no
        // view holders of the old view stay attached to the list.
        recyclerView?.adapter = null
        recyclerView?.recycledViewPool?.clear()
        emptyStateView = null
        recyclerView = null
        viewDisposables.clear()
        super.onDestroyView()
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.apply {
            navigationIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_material_back_button)
            title = requireContext().getString(R.string.issues_custom_fields_filter_button)
            titleMarginStart = resources.getDimensionPixelSize(R.dimen.toolbar_left_margin)
            // Back is sent to the shared navigation view model, which handles moving between
            // filter screens, instead of the fragment popping itself.
            setNavigationOnClickListener {
                filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.Back)
            }
        }
    }

    private fun setupSearchView(searchMenuItem: MenuItem) {
        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                return true
            }

            // Collapsing the search resets the query so the full list returns; returning true lets
            // the collapse proceed.
            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                performSearch("")
                return true
            }
        })
        // A safe cast, so if the action view is not a SearchView the reference stays null and no
        // listeners are attached.
        searchView = searchMenuItem.actionView as? SearchView
        searchView?.let { searchView ->
            searchView.queryHint = requireContext().getString(R.string.issues_custom_fields_search_hint)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    // The search runs on every keystroke. For example, "  ab " trims to "ab"
                    // (length 2) and is searched, while "   " trims to empty and dispatches "".
                    if (newText.trim().length >= MINIMUM_SEARCH_LENGTH) {
                        performSearch(newText.trim())
                    } else {
                        performSearch("")
                    }
                    return true
                }

                // Submitting does nothing extra because the change callback has already searched
                // for the text.
                override fun onQueryTextSubmit(query: String): Boolean {
                    return true
                }
            })
            searchView.setOnCloseListener {
                performSearch("")
                true
            }

            removeSearchViewMargin(searchView)
        }
    }

    private fun clearSearchInput() {
        // Setting the text fires the query listener with "", which dispatches an empty search, so
        // the list and the empty state update.
        searchView?.setQuery("", true)
    }

    private fun performSearch(query: String) {
        issueFilterMobius.dispatch(IssueFilterMobius.Action.SearchCustomFields(query))
    }

    private fun removeSearchViewMargin(searchView: SearchView) {
        // Looks up the SearchView's internal edit frame and removes its left margin only when that
        // frame is a LinearLayout.
        val searchPlate = searchView.findViewById<View?>(R.id.search_edit_frame)
        if (searchPlate is LinearLayout) {
            (searchPlate.layoutParams as LinearLayout.LayoutParams).leftMargin = 0
        }
    }

    private fun setupClearButton() {
        clearCustomFieldsButton?.setOnClickListener {
            issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearCustomFields)
        }
    }

    private fun setupEmptyState() {
        emptyStateView?.apply {
            // Starts hidden and is shown by updateItems only when no rows are left; its button
            // clears the search text.
            visibility = View.GONE
            imageSrc = R.drawable.illustration_toolbox_grey
            descriptionText = getString(R.string.clear_search_description)
            titleText = getString(R.string.issues_custom_fields_clear_search_title)
            buttonText = getString(R.string.clear_search_button)
            buttonClickListener = { clearSearchInput() }
        }
    }

    private fun emptyStateVisibility(isHide: Boolean) {
        // Passing true shows the empty state and false hides it.
        emptyStateView?.visibility = if (isHide) View.VISIBLE else View.GONE
    }

    fun listenToFilterChanges(): Disposable {
        // Each emitted state supplies three collections: all custom fields, the fields matching
        // the search, and the selected filters keyed by uid string.
        return issueFilterMobius.renderDataStream.subscribe { state: IssueFilterState ->
            val filters = state.filter.customFields
            val filterSearchable = state.filterSearchable.customFields
            val filterSelected = state.filterSelected.customFields

            showCustomFields(filters, filterSearchable, filterSelected)
        }
    }

    private fun showCustomFields(
        allCustomFields: List<GGIssueCustomFieldDefinitionModel>,
        filteredCustomFields: List<GGIssueCustomFieldDefinitionModel>,
        selectedCustomFields: HashMap<String, CustomFieldFilter>
    ) {

        // Only fields that survive the current search are listed, matched by title
        val items = mutableListOf<FiltersItem.SingleSelectionFiltersItem>()
        allCustomFields
            .forEach { customField ->
                val filteredCustomField = filteredCustomFields.firstOrNull { it.title == customField.title }
                if (filteredCustomField != null) {
                    val customFieldSelected = selectedCustomFields.containsKey(filteredCustomField.uid.uidString)
                    items.add(FiltersItem.SingleSelectionFiltersItem(
                        {
                            // The tap toggles the selection value captured when the row was built:
                            // an unselected row dispatches true, a selected one false. The next
                            // emitted state then rebuilds the list.
                            issueFilterMobius.dispatch(IssueFilterMobius.Action.ApplyCustomFieldsFilter(filteredCustomField, !customFieldSelected))
                        }, 0, filteredCustomField.title, customFieldSelected
                    )
                    )
                }
            }


        updateItems(items)
        // Enabled whenever any custom field is selected, even if the current search hides it.
        clearCustomFieldsButton?.isEnabled = !selectedCustomFields.isEmpty()
    }

    fun updateItems(items: List<FiltersItem.SingleSelectionFiltersItem>) {
        emptyStateVisibility(items.isEmpty())
        // Every call rebuilds all models. Each id falls back to the name when uid is null, so
        // Epoxy can match rows between builds.
        recyclerView?.withModels {
            items.forEach { item ->
                SingleSelectionFiltersItemModel_(item, true).apply {
                    id(item.uid ?: item.name)
                    this@withModels.add(this)
                }
            }
        }
    }

    /**
     * Returns true when an expanded search was collapsed, which consumes the back press; otherwise
     * returns false so the caller handles it.
     */
    override fun onBack(): Boolean {
        val toolbar = toolbar
        return when {
            toolbar != null && toolbar.hasExpandedActionView() -> {
                toolbar.collapseActionView()
                true
            }
            else -> false
        }
    }

}
