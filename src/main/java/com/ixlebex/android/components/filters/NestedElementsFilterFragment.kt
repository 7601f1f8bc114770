/*
 * Hosts a drill-down picker of nested elements inside a filter screen and reports the user's
 * multi-selection back through `events`. The picker screens live in a child NavHostFragment, and
 * all selection, query and toggle state sits in an activity-scoped NestedElementsPickerViewModel
 * that this fragment shares with them. Configuration is a NestedFilterConfig parcel stored by
 * attachArguments and read by getFilterConfig, so arguments must be attached before the view is
 * created. On first creation the view model is reset and seeded from the config. A destination
 * listener then retitles the toolbar and shows or hides the apply-to-children toggle per level,
 * and onBack either closes search, pops a level, or emits the final selection.
 */
package com.ixlebex.android.components.filters

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.AlloyToggleSwitch
import com.ixlebex.android.components.R
import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.components.picker.NestedElementsFragmentArgs
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.picker.NestedElementsPickerViewModel
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.picker.NestedElement

/**
 * Subclasses supply the event sink and the data repository; the repository is pushed into the
 * shared view model on every onViewCreated.
 */
abstract class NestedElementsFilterFragment (
    val events: NestedElementsPickerEvents,
    val repository: NestedElementsRepository,
) : DrillDownFilterFragment() {

    /**
     * With a value of 1, any non-blank query is sent; blank text clears the search instead.
     */
    private val MINIMUM_SEARCH_LENGTH = 1
    private val EMPTY_STRING = ""
    /**
     * The nav host is registered under this tag, so getExistingNavHost can find it again after the
     * view is recreated and its back stack is kept.
     */
    private val NAV_CONTAINER_TAG = "NAV_CONTAINER_TAG"

    /**
     * Subclasses override this to switch the destination handling to
     * handleContentNavigationAlwaysShowingNestedSelector.
     */
    protected open val allwaysShowNestedSelector = false

    lateinit var navHostFragment: NavHostFragment

    /**
     * Lazy and bound to navHostFragment, so it must not be read before onCreateView assigns the
     * host.
     */
    private val navController: NavController by lazy {
        navHostFragment.findNavController()
    }

    /**
     * Scoped to the enclosing BaseLogDetailsFragment, so Back events reach the screen that owns
     * the whole filter flow.
     */
    protected open val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) }
    )
    private val viewModel: NestedElementsPickerViewModel by activityViewModels()

    private lateinit var content: View

    private lateinit var toolbar: Toolbar
    private var clearSelectionButton: Button? = null
    private var selectionCounter: TextView? = null
    private var destinationListener: NavController.OnDestinationChangedListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        content = inflater.inflate(R.layout.fragment_nested_element_filter, container, false)
        // Reusing an existing host keeps the picker's navigation stack. commitNow attaches the
        // host synchronously, before onViewCreated reads navController.
        navHostFragment = getExistingNavHost() ?: createNewNavHost()
        childFragmentManager.beginTransaction()
            .replace(R.id.categoryPickerNavHostParent, navHostFragment, NAV_CONTAINER_TAG)
            .commitNow()

        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewModelRepository()
        // Runs only on a fresh start; after recreation the activity-scoped view model still holds
        // the selection, query and toggle, so it is not reset.
        if (savedInstanceState == null) {
            setupNewFilterFragment()
        }

        this.toolbar = content.findViewById(R.id.toolbar)
        this.clearSelectionButton = content.findViewById(R.id.selectionClearButton)
        this.selectionCounter = content.findViewById(R.id.selectionCounter)

        // Top-level destinations come from the graph; the destination listener added below later
        // overrides the title, search visibility and navigation click per level.
        toolbar.setupWithNavController(navController, AppBarConfiguration.Builder(navController.graph).build())

        toolbar.inflateMenu(R.menu.categories_picker_search)
        val searchMenuItem = toolbar.menu.findItem(R.id.search)

        setupSearchView(searchMenuItem)
        setupClearButton()
        setupSelectionUI()
        setupNestedToggle()

        // The listener is kept in a field so onDestroyView can unregister it; otherwise the
        // controller would keep calling into views that are gone.
        destinationListener = NavController.OnDestinationChangedListener { _, _, arguments ->
            if (allwaysShowNestedSelector) {
                handleContentNavigationAlwaysShowingNestedSelector(arguments)
            } else {
                handleContentNavigation(arguments)
            }
        }.also { navController.addOnDestinationChangedListener(it) }

        // Hands the container id to the event receiver, which may place its own counter there.
        events.onEvent(NestedElementsPicker.NestedElementsSelectionEvents.OnCounterReady(R.id.counterContainer))
    }

    override fun onDestroyView() {
        destinationListener?.let { navController.removeOnDestinationChangedListener(it) }
        destinationListener = null
        super.onDestroyView()
    }

    private fun setupClearButton() {
        // The button is enabled only while totalSelectionCount is above zero.
        viewModel.screenChangeLiveData.observe(viewLifecycleOwner) { selection ->
            clearSelectionButton?.isEnabled = selection.totalSelectionCount > 0
        }

        clearSelectionButton?.setOnClickListener {
            viewModel.resetSelectedElements()
        }
    }

    private fun setupSelectionUI() {
        viewModel.screenChangeLiveData.observe(viewLifecycleOwner) { selection ->
            selectionCounter?.text = getSelectionLabel(selection)
        }

        content.findViewById<View>(R.id.selectionDone).setOnClickListener {
            // This pops levels until navigateUp fails. At depth two, the first navigateUp returns
            // to the root, then onBack's own navigateUp fails and emits
            // OnMultipleSelectionFinished, and the loop ends. Started at the root, the body never
            // runs.
            while (navController.navigateUp()) onBack()
            filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.Back)
        }
    }

    /**
     * The max variant is used once maxSelectionReached is set; both strings format
     * userSelectedCount, not totalSelectionCount.
     */
    private fun getSelectionLabel(selected: NestedElementsPickerViewModel.Selection): String = if (!selected.maxSelectionReached) {
        getString(R.string.selected_child_amount, selected.userSelectedCount)
    } else {
        getString(R.string.selected_child_amount_max, selected.userSelectedCount)
    }

    /**
     * Each value is cleared before it is set, so state from an earlier filter in the shared view
     * model cannot leak in; preselection runs last, after resetSelectedElements.
     */
    private fun setupNewFilterFragment() {
        setSelectionMode()
        clearSearch()
        clearNestedSelection()
        setNestedSelection()
        clearPreviousSelection()
        setPreviousSelection()
    }

    private fun setViewModelRepository() {
        viewModel.setRepository(repository)
    }

    private fun clearNestedSelection() {
        viewModel.setApplyNestedSelection(false)
    }

    /**
     * A non-null forcedSelectionMode wins over the config's isSublocationsEnabled; null falls back
     * to the config.
     */
    private fun setNestedSelection(forcedSelectionMode: Boolean? = null) {
        val selectApplyToChildren =
            forcedSelectionMode ?: getFilterConfig().isSublocationsEnabled
        viewModel.setApplyNestedSelection(selectApplyToChildren)
    }

    private fun setupNestedToggle() {
        content.findViewById<AlloyTextView>(R.id.labelApplyToChildren).setText(getFilterConfig().selectChildrenLabel)

        (content.findViewById<AlloyToggleSwitch>(R.id.applyToChildrenToggle)
            ?.let {
                val applyToChildrenLiveData: LiveData<Boolean> = viewModel.applyNestedSelection
                applyToChildrenLiveData.observe(viewLifecycleOwner) { isChecked: Boolean ->
                    it.isChecked = isChecked
                }
                // The observer above sets isChecked in code, which also fires this listener. Only
                // pressed changes are written back, so the observer and the listener cannot feed
                // each other.
                it.setOnCheckedChangeListener { view, isChecked ->
                    if (view.isPressed)
                        viewModel.setApplyNestedSelection(isChecked)
                }
            })
    }

    private fun setSelectionMode() {
        viewModel.singleSelection = false
    }

    private fun clearSearch() {
        viewModel.setQuerySearch(EMPTY_STRING)
    }

    private fun clearPreviousSelection() {
        viewModel.resetSelectedElements()
    }

    private fun setPreviousSelection() {
        val preselectedElement = getFilterConfig().selectedElements
        viewModel.setPreselectedElementsWithFullGraph(*preselectedElement.copyOf())
    }

    private fun setupSearchView(searchMenuItem: MenuItem) {
        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Collapsing the search item drops the query so the full list shows again; returning
            // true allows the collapse.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                clearSearch()
                return true
            }
        })
        val searchView = searchMenuItem.actionView as SearchView
        searchView.queryHint = getString(getFilterConfig().filterSearchLabel)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit is consumed with no action because every text change is already applied.
            override fun onQueryTextSubmit(query: String): Boolean = true

            override fun onQueryTextChange(newText: String): Boolean {
                // For example, "  ab " trims to "ab" (length 2) and is searched as "ab", while "
                // " trims to empty and clears the search.
                if (newText.trim().length >= MINIMUM_SEARCH_LENGTH) {
                    viewModel.setQuerySearch(newText.trim())
                } else {
                    clearSearch()
                }
                return true
            }
        })
        searchView.setOnCloseListener {
            clearSearch()
            true
        }

        removeSearchViewMargin(searchView)
    }

    private fun removeSearchViewMargin(searchView: SearchView) {
        // Zeroes the left margin of the edit frame in place; the casts throw if that view is
        // missing or is not a LinearLayout.
        val frame = searchView.findViewById<View>(R.id.search_edit_frame) as LinearLayout
        val params = frame.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = 0
    }

    private fun handleContentNavigationAlwaysShowingNestedSelector(arguments: Bundle?){
        arguments?.let {
            val args = NestedElementsFragmentArgs.fromBundle(it)
            // A named parent gives its name as title, shows the switch and search, and adds the
            // left margin. A null name uses the config title with no margin and forces
            // apply-nested to true.
            val isRootFragment = args.parent.name != null
            toggleNestedSwitchVisibility(isRootFragment)
            toolbar.collapseActionView()

            val title = args.parent.name ?: getString(getFilterConfig().filterTitle)
            val leftMargin =
                if (isRootFragment) resources.getDimensionPixelSize(R.dimen.toolbar_left_margin) else 0
            setUpToolbar(title, isRootFragment, leftMargin)

            if (!isRootFragment) {
                setNestedSelection(true)
            }
        }
    }

    /**
     * Here a named parent hides the switch and search and uses the name as title with no margin. A
     * null name shows the switch and search under the config title with the toolbar margin.
     */
    private fun handleContentNavigation(arguments: Bundle?) {
        arguments?.let {
            val args = NestedElementsFragmentArgs.fromBundle(it)
            toggleNestedSwitchVisibility(args.parent.name == null)
            if (args.parent.name != null) {
                toolbar.collapseActionView()
                val title = args.parent.name ?: EMPTY_STRING
                setUpToolbar(title , false, 0)
            } else {
                val title = getString(getFilterConfig().filterTitle)
                setUpToolbar(
                    title,
                    true,
                    resources.getDimensionPixelSize(R.dimen.toolbar_left_margin)
                )
            }
        }
    }

    private fun toggleNestedSwitchVisibility(showSwitch: Boolean) {
        val visibility = if (showSwitch) View.VISIBLE else View.GONE
        (content.findViewById<View>(R.id.labelApplyToChildren)).visibility = visibility
        (content.findViewById<View>(R.id.applyToChildrenToggle)).visibility = visibility
        (content.findViewById<View>(R.id.applyToChildrenDivider)).visibility = visibility
    }

    /**
     * Back in the toolbar always sends Back to filtersNavigationViewModel, replacing the click
     * handler installed by setupWithNavController, rather than popping the nav host.
     */
    private fun setUpToolbar(title: String, showSearch: Boolean, leftMargin: Int) {
        toolbar.navigationIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_material_back_button)
        with(toolbar) {
            this.title = title
            this.menu.findItem(R.id.search).isVisible = showSearch
            this.titleMarginStart = leftMargin
            setNavigationOnClickListener {
                filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.Back)
            }
        }
    }

    /**
     * Returns null when no fragment has the tag yet, which makes onCreateView build a new host.
     */
    private fun getExistingNavHost(): NavHostFragment? =
        childFragmentManager.findFragmentByTag(NAV_CONTAINER_TAG) as NavHostFragment?


    private fun createNewNavHost(): NavHostFragment = NavHostFragment.create(
        getFilterConfig().navigationGraph,
        NestedElementsFragmentArgs(NestedElement()).toBundle()
    )


    /**
     * Returns true when a search was collapsed or a level was popped. Returns false after emitting
     * the selection and the current toggle value (false if unset) when there is nothing left to
     * pop.
     */
    override fun onBack(): Boolean {
        if(toolbar.hasExpandedActionView()){
            toolbar.collapseActionView()
            return true
        }
        val success = navController.navigateUp()
        if (!success) {
            events.onEvent(
                NestedElementsPicker.NestedElementsSelectionEvents.OnMultipleSelectionFinished(
                    viewModel.selectedElements.toList(),
                    viewModel.applyNestedSelection.value ?: false
                )
            )
        }
        return success
    }

    companion object {
        private const val KEY_FILTER_CONFIG = "KEY_FILTER_CONFIG"

        /**
         * Creates an empty bundle if needed and merges the config into it, keeping any other
         * arguments, then returns the fragment for chaining.
         */
        fun NestedElementsFilterFragment.attachArguments(config: NestedFilterConfig) =
            apply {
                if (arguments == null) {
                    arguments = Bundle()
                }
                requireArguments().putAll(bundleOf(KEY_FILTER_CONFIG to config))
            }

        /**
         * requireArguments throws when no arguments are set, and the cast fails when the key is
         * absent, so attachArguments must run first.
         */
        private fun NestedElementsFilterFragment.getFilterConfig() =
            requireArguments().getParcelable<Parcelable>(KEY_FILTER_CONFIG) as NestedFilterConfig
    }
}
