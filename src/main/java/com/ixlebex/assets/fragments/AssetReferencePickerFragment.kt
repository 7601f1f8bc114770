/*
 * Shows a selectable list of project assets and returns the chosen ones to the caller as a
 * navigation result. The reference view model feeds render data into the Epoxy controller and the
 * empty state, and sends one-off events for finishing, selection count and paging. Search text and
 * filter choices go to the filters view model, and its filter changes reload the list. Both view
 * models are scoped to the navigation_components graph, so other destinations in that graph share
 * them. The toolbar menu must exist before bindObservables subscribes, and the subscriptions are
 * cleared when the view is destroyed.
 */
package com.ixlebex.assets.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.alloy.widget.recycler.AlloyItemDecoration
import com.ixlebex.android.components.assets.events.AssetsReferencePickerEvents
import com.ixlebex.android.components.assets.events.AssetsReferenceSelectionEvents
import com.ixlebex.android.components.assets.models.AssetsEmptyReason
import com.ixlebex.android.components.navigation.facades.AssetsReferencePickerFacadeArgs
import com.ixlebex.android.components.navigation.results.ReferencePickerResult
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.setNavigationResult
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.search.SearchFlowWrapper
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.assets.R
import com.ixlebex.assets.databinding.AssetReferencePickerBinding
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.filters.mobius.FilterEvent
import com.ixlebex.assets.references.Action
import com.ixlebex.assets.references.AssetReferenceListEpoxyController
import com.ixlebex.assets.references.AssetsReferenceMobius
import com.ixlebex.assets.references.AssetsReferenceViewModelFactory
import com.ixlebex.assets.references.Event
import com.ixlebex.assets.references.RenderData
import com.ixlebex.assets.utils.checkIfNoAssetsMatchingFilter
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject
import com.ixlebex.assets.filters.mobius.Action as FiltersAction

/**
 * Registers this class in an activity-scoped multibinding of Fragment, keyed by its own class, so
 * it can be built through its injected constructor.
 */
@FragmentKey(AssetReferencePickerFragment::class)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class,
)
class AssetReferencePickerFragment @Inject constructor(
    val viewModelFactory: AssetsReferenceViewModelFactory,
    val assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
    val projectUid: ProjectUid,
    private val events: AssetsReferencePickerEvents,
    val projectFlags: ProjectFlags,
) : Fragment() {

    companion object {
        const val PREVIOUSLY_SELECTED_UIDS_CONCAT = "previouslySelectedUidsConcat"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: AssetReferencePickerBinding? = null
    private val binding: AssetReferencePickerBinding get() = _binding!!

    private val assetsReferencePickerFragmentArgs: AssetsReferencePickerFacadeArgs by navArgs()

    /**
     * Scoped to the navigation graph, so the instance outlives this fragment's view and is shared
     * with other destinations of the same graph.
     */
    private val viewModel: AssetsReferenceMobius by navGraphViewModels(R.id.navigation_components) { viewModelFactory }

    private val filtersViewModel: AssetFiltersViewModel by navGraphViewModels(R.id.navigation_components) { assetFiltersViewModelFactory }

    /**
     * Lazy, so the graph-scoped viewModel is only resolved on first use in onViewCreated, once the
     * navigation graph is available.
     */
    private val epoxyController: AssetReferenceListEpoxyController by lazy { AssetReferenceListEpoxyController(viewModel) }

    /**
     * Built with the fragment's lifecycleScope at construction, not with the view's scope.
     */
    private val searchSharedFlow = SearchFlowWrapper.getWrapper(lifecycleScope)

    /**
     * Cleared rather than disposed in onDestroyView, so a later view of the same fragment can add
     * new subscriptions to it.
     */
    private val disposables = CompositeDisposable()

    private val filtersNavigationViewModel: FiltersNavigationViewModel by navGraphViewModels(R.id.navigation_components)

    /**
     * Menu references stay null until the large toolbar menu is inflated in onViewCreated.
     */
    private var menuAddButton: MenuItem? = null
    private var menu: Menu? = null
    private var filterMenuItem: MenuItem? = null
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh start, not on recreation from saved state. It turns off filter
        // persistence and wipes filters left in the shared filters model by an earlier use of the
        // graph.
        if (savedInstanceState == null) {
            filtersViewModel.action(FiltersAction.SetFilterPersistence(persistFilters = false))
            filtersViewModel.action(FiltersAction.ClearAllFilters)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without the container, so the root is not attached here; the Fragment attaches
        // the returned view itself.
        _binding = AssetReferencePickerBinding.inflate(layoutInflater)

        setHasOptionsMenu(true)

        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the activity toolbar when the arguments ask for it; onDestroyView shows it again
        // under the same condition.
        checkIfShouldHideToolbar()

        // On back press, send a Cancel event and go to the previous Fragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Trigger a Cancel event
                    events.onEvent(AssetsReferenceSelectionEvents.Cancel)
                    // Since this callback is added on top of the current stack, it needs to be removed,
                    // in case of not, the call to requireActivity().onBackPressed() will go to this one again.
                    remove()
                    // Also in case the same instance is being reused, it needs to be disabled too.
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }.also { backPressedCallback = it },
        )

        // Divider decoration plus the Epoxy adapter; rows come only from
        // epoxyController.submitList in updateState.
        binding.recyclerView.addItemDecoration(
            AlloyItemDecoration(
                requireContext(),
                leftSpace = com.ixlebex.android.components.R.dimen.assets_reference_left_divider_space,
                color = com.ixlebex.android.components.R.color.charcoal_200,
            ),
        )
        binding.recyclerView.adapter = epoxyController.adapter

        // Splits on the exact two-character separator, so "a, b" gives two uids while "a,b" stays
        // a single uid. A missing argument gives an empty list.
        val previouslySelectedUids: List<AssetUid> = assetsReferencePickerFragmentArgs.previouslySelectedUidsConcat
            ?.split(", ")?.map { AssetUid(it) } ?: emptyList()

        // Sent before bindObservables subscribes, so the first render the fragment receives may
        // already reflect these selections.
        viewModel.action(Action.SetAlreadySelectedAssetToState(previouslySelectedUids))

        val largeToolbar: Toolbar = binding.appBarLayout.findViewById(R.id.toolbarLarge)
        largeToolbar.inflateMenu(R.menu.menu_reference_assets)
        menu = largeToolbar.menu
        // The whole setup, including the search wiring, is skipped if the toolbar has no menu.
        menu?.let { largeMenu ->
            setupSearchViewAction()
            // Starts disabled; updateAddButton enables it once at least one asset is selected.
            menuAddButton = largeMenu.findItem(R.id.assets_ref_add)?.apply {
                isEnabled = false
            }
            // The filter item uses a custom action view, which takes the tap itself, so the click
            // is forwarded to the shared menu listener by hand.
            filterMenuItem = largeMenu.findItem(R.id.assets_ref_filter).apply {
                isVisible = true
                requireActionView().isActivated = filtersViewModel.isApplyingFilters()
                requireActionView().setOnClickListener {
                    menuClickListener.onMenuItemClick(this)
                }
            }
        }
        largeToolbar.setNavigationOnClickListener {
            // navigateUp returns false when there is nothing to pop; the activity back press then
            // reaches the callback above and emits Cancel.
            if (!findNavController().navigateUp()) {
                activity?.onBackPressed()
            }
        }
        largeToolbar.setOnMenuItemClickListener(menuClickListener)
        // Subscribed last, because updateState and the event handlers read the binding and menu
        // items set up above.
        bindObservables()
    }

    private fun bindObservables() {
        // Errors are only logged; an Rx stream that errors ends, so later render data would no
        // longer arrive.
        viewModel.renderDataStream.subscribe(
            { updateState(it) },
            { Timber.e(it) },
        ).addTo(disposables)

        filtersViewModel.eventRelay.subscribe(
            {
                processFilterEvent(it)
            },
            { Timber.e(it) },
        ).addTo(disposables)

        viewModel.eventRelay.subscribe(
            {
                processEvent(it)
            },
            {
                Timber.e(it)
            },
        ).addTo(disposables)
    }

    /**
     * Only FilterChanged is handled. The filter icon is refreshed every time, but the list reloads
     * only when shouldReloadAssets is set.
     */
    private fun processFilterEvent(filterEvent: FilterEvent) {
        if (filterEvent is FilterEvent.FilterChanged) {
            changeMenuIconsVisibility()

            // Reload the asset list with the new filter when requested.
            if (filterEvent.shouldReloadAssets) {
                val appliedFilters = filterEvent.newFilter
                viewModel.action(Action.LoadFilteredAssetList(filterWithSearchModel = appliedFilters))
            }
        }
    }

    private fun processEvent(event: Event) {
        when (event) {
            is Event.ReturnSelectedAssets -> {
                val type = ReferenceType.ASSET
                val selectedEntityIds: List<String> = event.selectedAssets.map(AssetUid::uidString)

                setNavigationResult(
                    result = ReferencePickerResult(referenceType = type, selectedUids = selectedEntityIds),
                    key = "referencePickerResultKey",
                )
                events.onEvent(AssetsReferenceSelectionEvents.OnSelectionFinished(event.selectedAssets))
                goBack()
            }
            is Event.OnAssetSelectionChanged -> {
                updateAddButton(event.selectedNumber)
            }
            is Event.LoadingMoreChanged -> {
                toggleLoadingMore(event.loadingMore)
            }
        }
    }

    private fun toggleLoadingMore(loadingMore: Boolean) {
        epoxyController.setLoadingMore(loadingMore)
    }

    private fun goBack() {
        // Disabling the callback first makes the back press leave the screen without also emitting
        // Cancel after a finished selection.
        backPressedCallback?.isEnabled = false
        activity?.onBackPressed()
    }

    /**
     * For example, 0 selected disables the button and shows the "none" title, while 3 enables it
     * and formats 3 into the add title.
     */
    private fun updateAddButton(selectedNumber: Int) {
        menuAddButton?.isEnabled = selectedNumber > 0
        menuAddButton?.title = if (selectedNumber == 0) {
            getString(com.ixlebex.android.components.R.string.assets_reference_add_none)
        } else {
            getString(com.ixlebex.android.components.R.string.assets_reference_add, selectedNumber)
        }
    }

    /**
     * Runs on every render. The filter icon is re-synced and the add button is recounted from the
     * state, so it also stays right after recreation.
     */
    private fun updateState(renderData: RenderData) {
        binding.apply {
            progressBar.visibility = if (renderData.isLoading)View.VISIBLE else View.GONE
            filterMenuItem?.actionView?.isActivated = filtersViewModel.isApplyingFilters()
            if (renderData.emptyReason != null) {
                assetsEmptyState.visibility = View.VISIBLE
                assetsEmptyState.descriptionText = getEmptyDescription(renderData.emptyReason)
                // Gives the empty state a way to clear search and filters when the emptiness comes
                // from a filter.
                assetsEmptyState.checkIfNoAssetsMatchingFilter(
                    renderData.emptyReason,
                    requireContext(),
                ) { clearSearchAndFilters() }
            } else {
                assetsEmptyState.visibility = View.GONE
            }
        }

        updateAddButton(renderData.selectedAssets.size)
        // Submits the list, then forces a rebuild so changes to selection or loading-more show
        // even when the list is unchanged.
        epoxyController.submitList(renderData.assets)
        epoxyController.requestForcedModelBuild()
    }

    /**
     * The search input is cleared in the view first, then the query and the filters are reset in
     * the filters model.
     */
    private fun clearSearchAndFilters() {
        binding.appBarLayout.clearSearchInputText()
        filtersViewModel.action(FiltersAction.AssetQueryCleared)
        filtersViewModel.action(FiltersAction.ClearAllFilters)
    }

    /**
     * ErrorGettingAssets and any other reason fall back to the same generic error text.
     */
    private fun getEmptyDescription(emptyReason: AssetsEmptyReason): String {
        return when (emptyReason) {
            AssetsEmptyReason.NoAssetsInProject -> {
                getString(R.string.assets_empty_assets_project)
            }
            AssetsEmptyReason.NoAssetsMatchingSearch -> {
                getString(R.string.assets_not_matching_for_search)
            }
            AssetsEmptyReason.ProjectIsNotSetup -> {
                getString(R.string.assets_project_is_not_setup)
            }
            is AssetsEmptyReason.ErrorGettingAssets -> {
                getString(R.string.assets_error_getting_assets)
            }
            else -> {
                getString(R.string.assets_error_getting_assets)
            }
        }
    }

    override fun onDestroyView() {
        // The binding is nulled and the subscriptions cleared together, so no later emission
        // touches the destroyed view. The activity toolbar is then restored.
        _binding = null
        disposables.clear()
        checkIfShouldShowToolbar()
        super.onDestroyView()
    }

    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        // After this, changeMenuIconsVisibility finds no menu and does nothing.
        menu = null
    }

    /**
     * Property initializers run at construction, so this listener exists before onViewCreated
     * hands it to the toolbar and the filter action view. Returning true marks the click as
     * handled.
     */
    private val menuClickListener = Toolbar.OnMenuItemClickListener {
        when (it.itemId) {
            R.id.assets_ref_add -> {
                viewModel.action(Action.FinishSelection)
                true
            }
            R.id.assets_ref_filter -> {
                // Only raises a flag on the shared navigation model; showing the filters screen is
                // left to whoever observes it.
                filtersNavigationViewModel.setIsShowingFilters(true)
                true
            }
            else -> {
                false
            }
        }
    }

    private fun setupSearchViewAction() {
        binding.appBarLayout.setSearchInputHint(R.string.search_assets)

        // Hands the search box's listener from the wrapper to the app bar, so typed text flows
        // into textChangesFlow.
        binding.appBarLayout.queryTextListener = searchSharedFlow.queryTextListener

        // Tied to the view lifecycle, so collection pauses while not resumed and ends with the
        // view. Each query becomes an AssetQuerySubmitted action.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            searchSharedFlow.textChangesFlow
                .collect { query ->
                    filtersViewModel.action(
                        FiltersAction.AssetQuerySubmitted(
                            query = query,
                        ),
                    )
                }
        }
    }

    private fun changeMenuIconsVisibility() {
        val filterButton = menu?.findItem(R.id.assets_ref_filter)?.actionView
        filterButton?.isActivated = filtersViewModel.isApplyingFilters()
    }

    private fun checkIfShouldHideToolbar() {
        // Must read the same flag as checkIfShouldShowToolbar so that hiding and restoring stay
        // paired.
        if (assetsReferencePickerFragmentArgs.forceToolbarHide) {
            activity?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)?.visibility = View.GONE
        }
    }

    private fun checkIfShouldShowToolbar() {
        if (assetsReferencePickerFragmentArgs.forceToolbarHide) {
            activity?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)?.visibility = View.VISIBLE
        }
    }
}
