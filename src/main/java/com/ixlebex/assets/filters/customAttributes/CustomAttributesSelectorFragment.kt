/*
 * Shows the asset filter's custom attributes as a selectable list, with a toolbar search, a clear
 * button and back handling. User input never edits the list directly. Searches, toggles and
 * clearing are sent as actions to AssetFiltersViewModel, and the list and the clear button are
 * redrawn from each state emitted by its renderDataStream. The view model comes from the
 * navigation graph's store owner, so its state outlives this fragment's view. View references
 * exist only from onCreateView to onDestroyView, and the state subscription lives in
 * viewDisposables between onViewCreated and onDestroyView.
 */
package com.ixlebex.assets.filters.customAttributes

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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.android.components.filters.getNavGraphId
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.filters.SingleSelectionFiltersItemModel_
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@FragmentKey(CustomAttributesSelectorFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class CustomAttributesSelectorFragment @Inject constructor(
    private val assetFiltersViewModelFactory: AssetFiltersViewModel.Factory
) : DrillDownFilterFragment() {
    /**
     * Held only between onCreateView and onDestroyView; every use goes through a safe call, so
     * code that runs without a view does nothing.
     */
    private var content: View? = null
    private var toolbar: Toolbar? = null

    private var recyclerView: EpoxyRecyclerView? = null
    private var clearCustomAttributesButton: Button? = null

    /**
     * A query counts only if its trimmed length reaches this value; a query of only spaces trims
     * to length 0 and is sent as an empty search.
     */
    private val MINIMUM_SEARCH_LENGTH = 1
    /**
     * Cap checked in each row's click handler. With 9 selected, a new pick is sent and makes 10;
     * after that, taps on unselected rows are ignored until one is deselected.
     */
    internal val MAX_FILTERS_SELECTED_SIZE = 10

    /**
     * This is cleared rather than disposed in onDestroyView. A disposed CompositeDisposable would
     * immediately dispose anything added to it when the view is created again.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Scoped to the ViewModelStoreOwner of the graph from getNavGraphId, so repeated calls, and
     * anything else scoped to that graph, get the same instance instead of one tied to this
     * fragment.
     */
    internal fun getAssetFiltersViewModel(): AssetFiltersViewModel {
        val rootGraphId = getNavGraphId()

        return if (assetFiltersViewModelFactory != null) {
            // return pre-injected view model
            ViewModelProvider(
                findNavController().getViewModelStoreOwner(rootGraphId),
                assetFiltersViewModelFactory
            ).get(AssetFiltersViewModel::class.java)
        } else {
            ViewModelProvider(
                findNavController().getViewModelStoreOwner(rootGraphId)
            ).get(AssetFiltersViewModel::class.java)
        }
    }

    /**
     * Uses the same graph scope as the filters view model; navigation requests go through it
     * instead of through this fragment's NavController.
     */
    private fun getFiltersNavigationViewModel(): FiltersNavigationViewModel {
        val rootGraphId = getNavGraphId()
        return ViewModelProvider(
            findNavController().getViewModelStoreOwner(rootGraphId)
        ).get(FiltersNavigationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // view itself.
        content = inflater.inflate(R.layout.fragment_assets_custom_attributes, container, false)
        content?.let {
            recyclerView = it.findViewById(R.id.recyclerView)
            toolbar = it.findViewById(R.id.toolbar)
            clearCustomAttributesButton = it.findViewById(R.id.selectionClearButton)
        }

        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty search is sent only on a fresh creation, so a view recreated from saved state
        // does not send a reset.
        if (savedInstanceState == null) {
            getAssetFiltersViewModel().action(Action.SearchCustomAttributes(""))
        }

        toolbar?.let {
            it.inflateMenu(R.menu.menu_assets_custom_attributes)
            val searchMenuItem = it.menu.findItem(R.id.search)

            setupSearchView(searchMenuItem)
            setUpToolbar(it)
        }

        setupClearButton()
        // Subscribed last, after the toolbar and button are set up, since an emission may touch
        // them as soon as the subscription starts.
        listenToFilterChanges()?.addTo(viewDisposables)
    }

    override fun onDestroyView() {
        // The subscription is stopped before the view fields are nulled, so no render runs against
        // half-released views.
        viewDisposables.clear()
        content = null
        toolbar = null
        recyclerView = null
        clearCustomAttributesButton = null
        super.onDestroyView()
    }

    private fun setUpToolbar(toolbar: Toolbar) {
        toolbar.navigationIcon = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.ic_material_back_button
        )
        toolbar.title = getString(R.string.assets_custom_attributes_filter_button)
        toolbar.setTitleMarginStart(resources.getDimensionPixelSize(R.dimen.toolbar_left_margin))
        toolbar.setNavigationOnClickListener {
            getFiltersNavigationViewModel().navigateTo(FiltersNavigationViewModel.NavigationEvent.Back)
        }
    }

    private fun setupSearchView(searchMenuItem: MenuItem) {

        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Collapsing the search item, including the collapse done from onBack, resets the
            // search to an empty query.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                performSearch("")
                return true
            }
        })

        val searchView = searchMenuItem.actionView as? SearchView
        searchView?.let {
            it.queryHint = getString(R.string.assets_custom_attributes_search_hint)
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // The trimmed text is both tested and sent, so a query of " pump " searches
                    // for "pump".
                    if (newText.trim().length >= MINIMUM_SEARCH_LENGTH) {
                        performSearch(newText.trim())
                    } else {
                        performSearch("")
                    }
                    return true
                }
            })

            // Closing the SearchView also sends an empty search.
            it.setOnCloseListener {
                performSearch("")
                true
            }

            removeSearchViewMargin(it)
        }
    }

    /**
     * Calls asset filters view model's SearchCustomAttributes action to filter custom attributes
     */
    private fun performSearch(query: String) {
        getAssetFiltersViewModel().action(Action.SearchCustomAttributes(query))
    }

    /**
     * Zeroes the left margin of the search text frame; the cast runs only when the frame is a
     * LinearLayout, otherwise nothing changes.
     */
    private fun removeSearchViewMargin(searchView: SearchView) {
        val frame = searchView.findViewById<View>(R.id.search_edit_frame)

        if (frame is LinearLayout) {
            val layoutParams = frame.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = 0
        }
    }

    private fun setupClearButton() {
        clearCustomAttributesButton?.setOnClickListener {
            getAssetFiltersViewModel().action(Action.ClearSelectedCustomAttributes)
        }
    }

    fun updateItems(items: List<FiltersItem.SingleSelectionFiltersItem>) {
        // withModels rebuilds the whole Epoxy model list on each call, and the row name is the id
        // Epoxy uses to match rows between rebuilds.
        recyclerView?.withModels {
            items.forEach {
                SingleSelectionFiltersItemModel_(
                    it,
                    true
                ).id(it.name)
                    .addTo(this)
            }
        }
    }

    /**
     * Each emitted state becomes one row per attribute. A row counts as selected when the
     * attribute's uid string is a key in selectedCustomAttributes.
     */
    fun listenToFilterChanges(): Disposable? {
        return getAssetFiltersViewModel().renderDataStream
            .subscribe { state ->
                updateItems(
                    state.customAttributes.map { attribute ->
                        val selected = state.filter.selectedCustomAttributes
                            .containsKey(attribute.uid.uidString)
                        // The click handler captures state and selected from this emission. The
                        // limit check and the toggle direction therefore use the state the row was
                        // drawn from, and the toggle requests the opposite of the drawn selection.
                        FiltersItem.SingleSelectionFiltersItem(
                            {
                                // Allow deselecting at any time, selecting only while under the limit
                                if (state.filter.selectedCustomAttributes.size <
                                    MAX_FILTERS_SELECTED_SIZE ||
                                    selected
                                ) {
                                    getAssetFiltersViewModel().action(
                                        Action.ToggleCustomAttributeSelection(
                                            attribute,
                                            !selected
                                        )
                                    )
                                }
                            },
                            0,
                            attribute.displayName ?: "",
                            selected
                        )
                    }
                )
                // Clear is enabled only while at least one attribute is selected.
                clearCustomAttributesButton?.isEnabled = state.filter.selectedCustomAttributes
                    .isNotEmpty()
            }
    }

    /**
     * An expanded search is collapsed first and the press is consumed, which also sends an empty
     * search through the collapse listener; otherwise, returning false leaves the press unhandled
     * here.
     */
    override fun onBack(): Boolean {
        val toolbar = toolbar

        if (toolbar != null && toolbar.hasExpandedActionView()) {
            toolbar.collapseActionView()
            return true
        }

        return false
    }
}
