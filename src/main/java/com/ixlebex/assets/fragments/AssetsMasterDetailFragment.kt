/*
 * Hosts the assets screen as a master/detail pair: an asset list as the master and either an asset
 * or a system detail in the detail pane. It turns events from the Mobius view model, navigation
 * events, scanner and NFC results and a deep link argument into detail changes, alerts, toasts or
 * navigation. Its view models are scoped to the navigation_assets graph, so their state outlives
 * this fragment's view. Subscriptions tied to the view are made in onViewCreated and cleared in
 * onDestroyView, navigation events are subscribed in onStart, and the deep link is checked on each
 * onResume.
 */
package com.ixlebex.assets.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.components.extensions.handleNavigationResult
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.components.navigation.facades.AssetDetailFacadeArgs
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.fragments.masterdetail.MasterDetailV2Fragment
import com.ixlebex.assets.R
import com.ixlebex.assets.barcode.ScannerResult
import com.ixlebex.assets.di.CategoryPickerEvents
import com.ixlebex.assets.filters.AssetsFiltersFragment
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.filters.mobius.FilterEvent
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.assets.models.AssetErrorSource
import com.ixlebex.assets.models.mobius.Action
import com.ixlebex.assets.models.mobius.Event
import com.ixlebex.assets.scanner.AssetsScannerContainerFragment.Companion.getBarcodeResult
import com.ixlebex.assets.utils.getBarcodeScanner
import com.ixlebex.assets.utils.showAlertNoAssetFoundByBarcode
import com.ixlebex.assets.utils.showAlertNoAssetForDeeplink
import com.ixlebex.assets.utils.isMasterDetailSplit as isAssetMasterDetailSplit
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.assets.viewmodels.AssetsNavigationViewModel
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.systems.fragments.SystemDetailsContainerFragment
import com.ixlebex.systems.fragments.SystemDetailsContainerFragmentArgs
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

/**
 * The fragment is contributed to an activity-scoped multibinding keyed by its class, so a fragment
 * factory can build it with the injected constructor arguments.
 */
@FragmentKey(AssetsMasterDetailFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class AssetsMasterDetailFragment @Inject constructor(
        private val assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
        val viewModelFactory: AssetsHomeViewModelFactory,
        private val projectFlags: ProjectFlags
) : BaseLogDetailsFragment(MasterDetailV2Fragment.MasterDetailNavigator.Type.SingleMasterSingleDetail) {

    /**
     * Scoped to the navigation_assets back stack entry, so the selected asset or system survives
     * recreation of this fragment; viewModelFactory builds it on first access.
     */
    private val viewModel: AssetsHomeMobius by navGraphViewModels(R.id.navigation_assets) { viewModelFactory }

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions when the view is created again.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Lazy, so the lookup runs on first use, after the fragment is attached to its nav host.
     */
    private val navController by lazy { findNavController() }

    override val navigationViewModel: AssetsNavigationViewModel by navGraphViewModels(R.id.navigation_assets)
    override val filtersNavigationViewModel: FiltersNavigationViewModel by navGraphViewModels(R.id.navigation_assets)
    private val usingSystems by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ASSETS_SYSTEMS)
    }

    private val assetFiltersViewModel: AssetFiltersViewModel by navGraphViewModels(R.id.navigation_assets) {
        assetFiltersViewModelFactory
    }

    /**
     * Each read of filtersFragment builds a new AssetsFiltersFragment and passes it the
     * navigation_assets graph id.
     */
    override val filtersFragmentProvider: BaseLogDetailsFragment.FiltersFragmentProvider =
        object : BaseLogDetailsFragment.FiltersFragmentProvider {
            override val filtersFragment: BaseFiltersFragment get() {
                return instantiateFragment<AssetsFiltersFragment> {
                    putInt("key_navigation_id", R.id.navigation_assets)
                }
            }
        }

    /**
     * Both pickers inject the same type; the qualifier selects the category picker's stream, and
     * both streams are merged in setupFilterCounterUI.
     */
    @CategoryPickerEvents
    @Inject
    lateinit var categoryFilterEvents: NestedElementsPickerEvents

    @Inject
    lateinit var locationFilterEvents: NestedElementsPickerEvents

    /**
     * Both views are set only while the view exists and are nulled in onDestroyView so no
     * destroyed view is kept.
     */
    private var filtersBottomSheet: View? = null
    private var selectionCounterLayout: View? = null

    val navArgs: AssetsMasterDetailFragmentArgs by navArgs()

    /**
     * Returns early when the asset detail host is already shown, so repeated events don't rebuild
     * the detail; when no asset is selected the uid is an empty string.
     */
    private fun displayAssetDetails() {
        if (masterDetailFragment.getCurrentDetailFragment() is AssetsDetailsNavHostFragment) return

        val selectedAssetUid = viewModel.currentState.selectedAssetUid?.uidString ?: ""
        val fragment = instantiateFragment<AssetsDetailsNavHostFragment> {
            putAll(AssetDetailFacadeArgs(ReferencedAssetArgs("", selectedAssetUid, R.string.assets)).toBundle())
        }
        masterDetailFragment.replaceDetail(fragment)
    }

    /**
     * The last argument is true when the resource flag says the layout is not split.
     */
    private fun displaySystemDetails(systemUid: AssetSystemUid) {
        val systemUidString = systemUid.uidString
        val isSplitLayout = resources.getBoolean(R.bool.is_master_detail_split)
        val fragment = instantiateFragment<SystemDetailsContainerFragment> {
            putAll(SystemDetailsContainerFragmentArgs(systemUidString, false, !isSplitLayout).toBundle())
        }
        masterDetailFragment.replaceDetail(fragment)
    }

    /**
     * resIsSplit is not read; the split state comes from masterDetailFragment, and the filtered
     * locations from this fragment's nav args are forwarded to the list.
     */
    override fun getMasterLogFragment(resIsSplit: Int): Fragment {
        val isSplitLayout = masterDetailFragment.isSplit
        return instantiateFragment<AssetsListComposeFragment> {
            putAll(AssetsListComposeFragmentArgs(isSplitLayout, navArgs.filteredLocations).toBundle())
        }
    }

    /** Creates [T] through the child fragment factory and merges the given arguments into its own. */
    private inline fun <reified T : Fragment> instantiateFragment(buildArguments: Bundle.() -> Unit): T {
        val classLoader = T::class.java.classLoader!!
        // Going through the child fragment factory lets fragments with injected constructors be
        // built.
        val fragment = childFragmentManager.fragmentFactory.instantiate(classLoader, T::class.java.name) as T
        // Guarantees a bundle exists so the merge below adds to any arguments the factory set
        // instead of replacing them.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        // Keys set by buildArguments override same-named keys already present.
        fragment.requireArguments().putAll(Bundle().apply(buildArguments))
        return fragment
    }

    private fun setupFilterCounterUI() {
        // Nothing is set up when isMasterDetailSplit is true; the bottom sheet and counter stay
        // null, so updateSelectionCounter has no effect.
        if (isMasterDetailSplit) return
        filtersBottomSheet = requireView()
                .findViewById<View>(R.id.drawer)
                ?.also {
                    // Each slide of the sheet repositions the counter so it follows the visible
                    // edge.
                    BottomSheetBehavior.from(it)
                            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                                override fun onStateChanged(bottomSheet: View, newState: Int) {}

                                override fun onSlide(bottomSheet: View, slideOffset: Float) = updateSelectionCounter(bottomSheet)
                            })

                    // Either picker can announce its counter layout id; the subscription lives
                    // until the view is destroyed, and errors are only logged.
                    categoryFilterEvents.events
                            .mergeWith(locationFilterEvents.events)
                            .ofType(NestedElementsPicker.NestedElementsSelectionEvents.OnCounterReady::class.java)
                            .subscribe({ findNewSelectionCounter(it.counterLayout) }) { Timber.e(it) }
                            .addTo(viewDisposables)
                }
    }

    private fun findNewSelectionCounter(layoutId: Int) {
        // If no view has that id, the field becomes null and later slide updates do nothing.
        selectionCounterLayout = view?.findViewById<View>(layoutId)
                ?.also { counterLayout ->
                    counterLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        // Runs once after the next layout pass, when the counter has a measured
                        // height, then removes itself so it doesn't run on every later layout.
                        override fun onGlobalLayout() {
                            counterLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            filtersBottomSheet?.run(::updateSelectionCounter)
                        }
                    })
                }
    }

    // Keeps the selection counter aligned with the bottom of the visible part of the sheet.
    private fun updateSelectionCounter(scrollingView: View) {
        // For a sheet 1000 px high with top at 400 and a counter 80 px high, y = 1000 - 400 - 80 =
        // 520, so the counter's bottom sits at 600, the height of the part still on screen.
        selectionCounterLayout?.let { counterLayout ->
            counterLayout.y = (scrollingView.height - scrollingView.top - counterLayout.height).toFloat()
        }
    }

    override fun onStart() {
        super.onStart()

        // Added to the base class's disposables rather than viewDisposables; only Details changes
        // this screen, and AssetCreation is ignored here.
        navigationViewModel.observeNavigationEvents()
            .subscribe { navigateTo ->
                when (navigateTo) {
                    is AssetsNavigationViewModel.NavigateTo.Details -> displayAssetDetails()
                    AssetsNavigationViewModel.NavigateTo.AssetCreation -> Unit
                }
            }.addTo(disposables)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a deep link argument is handled once the fragment is in the
        // foreground.
        checkForDeeplink()
    }

    private fun checkForDeeplink() {
        arguments?.getString("deepLinkAssetUid")?.run {
            viewModel.action(
                    Action.SearchDeepLink(
                            AssetUid(this)
                    )
            )
            // Removed after dispatch so a later resume does not start the same search again.
            arguments?.remove("deepLinkAssetUid")
        }
    }

    private fun setupBarcodeDetectionListener() {
        // The key must match the one passed to getBarcodeScanner in openScanBarcodeFragment, or
        // scanner results never arrive here.
        handleNavigationResult<Bundle>("barcode_request_home", false) { bundle ->
            getBarcodeResult(bundle)?.let { scannerResult ->
                when (scannerResult) {
                    is ScannerResult.BarcodeResult -> {
                        // Empty scan content is dropped without any action.
                        if (scannerResult.content.isNotEmpty()) {
                            // A content already verified as an asset uid opens that asset
                            // directly, with the flag true when the layout is not split; otherwise
                            // the view model resolves the barcode and reports AssetFoundByBarcode
                            // or NoAssetMatchingBarcode.
                            val action = if (scannerResult.verifiedAssetUid) {
                                Action.OpenAsset(AssetUid(scannerResult.content), !isAssetMasterDetailSplit())
                            } else {
                                Action.BarcodeDetected(scannerResult)
                            }
                            viewModel.action(action)
                        }
                    }
                    is ScannerResult.DetectedNfcTag -> {
                        if (scannerResult.content.isNotEmpty()) {
                            viewModel.action(
                                    Action.NfcTagDetected(scannerResult.content, scannerResult.supportedTechs)
                            )
                        }
                    }
                    is ScannerResult.BulkOperationsCompleted -> {
                        // The scanner finished a bulk operation, so the list is reloaded and the
                        // count shown, as for BulkActionsExecuted.
                        showBulkUpdatedAmount(scannerResult.assetsUpdatedCount)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every view model event goes through processEvent; errors are logged and do not crash.
        viewModel.eventRelay.subscribe(
                { event -> processEvent(event) },
                { t: Throwable? -> Timber.e(t) })
                .addTo(viewDisposables)

        assetFiltersViewModel.eventRelay.subscribe {
            when (it) {
                is FilterEvent.ShowUnknownError -> handleUnknownError(it.errorSource)
                else -> Unit
            }
        }.addTo(viewDisposables)

        // launchWhenResumed suspends collection while the view is not resumed; the flow is
        // collected on IO and each value is applied on Main because it changes the drawer.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                viewModel.hasAssets().collect { hasAssets ->
                    withContext(Dispatchers.Main) {
                        setDrawerSwipeAllowed(hasAssets)
                    }
                }
            }
        }

        // Passing viewLifecycleOwner ties the callback to the view's lifecycle, so it stops receiving
        // back presses once the view is destroyed and is not added again beside the old one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressedReceived(this)
        }

        // Both setup calls need the created view, so they run after super and after the
        // subscriptions above.
        setupFilterCounterUI()
        setupBarcodeDetectionListener()
    }

    private fun onBackPressedReceived(callback: OnBackPressedCallback) {
        // When the base onBackPressed does not consume the press, the callback removes itself
        // before re-dispatching; without removal the activity's dispatch would reach this callback
        // again and loop.
        if (!onBackPressed()) {
            callback.remove()
            requireActivity().onBackPressed()
        }
    }

    /**
     * The action bar icon follows the same back handling.
     */
    override fun onClickActionbarIcon(): Boolean = onBackPressed()

    override fun onDestroyView() {
        // Runs before super so the subscriptions stop before the view is torn down.
        viewDisposables.clear()
        filtersBottomSheet = null
        selectionCounterLayout = null
        super.onDestroyView()
    }

    private fun processEvent(event: Event) {
        // Only some events change this screen; the others are consumed by other screens sharing
        // this view model and are ignored here.
        when (event) {
            is Event.LoadingAsset -> displayAssetDetails()
            is Event.LoadingSystem -> displaySystemDetails(event.systemUid)
            is Event.AssetFoundByBarcode,
            Event.AssetFoundByNFC,
            Event.AssetFoundByDeeplink -> onAssetFound()
            is Event.PopBackStack -> popBackStack()
            is Event.NoAssetMatchingBarcode -> showAlertNoAssetFoundByBarcode()
            is Event.ShowUnknownError -> handleUnknownError(event.source)
            is Event.DeepLinkAssetNotFound -> handleDeepLinkAssetNotFound()
            is Event.BulkActionsExecuted -> showBulkUpdatedAmount(event.editedAssetsCount)
            is Event.OpenScanFragmentForSearching -> openScanBarcodeFragment()
            is Event.LoadingMoreChanged -> {}
            Event.OpenScanFragmentForReading -> {}
            is Event.ScanForCustomAttribute -> {}
            is Event.OnCategoryClicked -> {}
            is Event.OnLocationClicked -> {}
            is Event.OpenModelViewer -> {}
            is Event.OpenSheetSelector -> {}
            is Event.OpenSheetViewer -> {}
            is Event.SetupCreateAssetButton -> {}
            is Event.SetupToolbarAllowedActions -> {}
            is Event.ShowRemoveReferenceDialog -> {}
            Event.OnReferenceRemoved -> {}
            is Event.NavigateToSystem -> {}
            is Event.AssetViewableInfoFetched -> {}
            is Event.NotifyAssetsByModel -> {}
        }
    }

    /**
     * The scanner's result returns under the same request key to the listener set in
     * setupBarcodeDetectionListener.
     */
    private fun openScanBarcodeFragment() {
        navController.navigate(
                getBarcodeScanner(
                        "barcode_request_home",
                        true,
                        false,
                        R.id.navigation_assets
                )
        )
    }

    /**
     * Reloads the filtered asset list and shows a toast with the number of updated assets.
     *
     * @param assetsUpdated the number to be included in the displayed alloy toast.
     */
    private fun showBulkUpdatedAmount(assetsUpdated: Int) {
        // Reloads with the current query and filters from the filter view model, so the list
        // reflects the bulk change without losing the user's filters.
        with(assetFiltersViewModel.currentState) {
            viewModel.action(
                    Action.LoadFilteredAssetList(
                            FilterWithSearchModel(
                                    query,
                                    filter.toFilterModel(assetFiltersViewModel.customAttributesHelper)
                            )
                    )
            )
        }
        val config = AlloyToast.Config(
                getString(R.string.asset_bulk_updated_message, assetsUpdated),
                true
        )
        // requireView throws if the view is already destroyed when this runs.
        AlloyToast.make(requireView(), config)
                .show()
    }

    private fun handleDeepLinkAssetNotFound() {
        // The event can arrive while the fragment is detached; without this check requireContext
        // would throw.
        if (isAdded) {
            requireContext().showAlertNoAssetForDeeplink()
        }
    }

    private fun handleUnknownError(errorSource: AssetErrorSource) {
        // Unknown errors are only logged with the error source name; nothing is shown to the user.
        Timber.e(getString(
                R.string.asset_reporting_unknown_error,
                errorSource.name
        ))
    }

    private fun showAlertNoAssetFoundByBarcode() {
        if (isAdded) {
            requireContext().showAlertNoAssetFoundByBarcode()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // After restore, a split layout with an empty detail pane gets its detail back; a
        // single-pane layout holding a detail with neither asset nor system selected drops that
        // stale detail.
        if (masterDetailFragment.isSplit && !masterDetailFragment.hasDetail()) {
            ensureDetailsDisplayed()
        } else if (masterDetailFragment.isNotSplitAndHasDetail() &&
            viewModel.currentState.let { it.selectedAssetUid == null && it.selectedSystemUid == null }
        ) {
            masterDetailFragment.removeDetail()
        }
    }

    private fun ensureDetailsDisplayed() {
        // A selected system takes precedence; the asset detail is shown only when no system is
        // selected.
        viewModel.currentState.selectedSystemUid?.let { displaySystemDetails(it) } ?: displayAssetDetails()
    }

    private fun onAssetFound() {
        // Only acts while this fragment is the current destination, so a found event arriving
        // while another screen is on top does not replace the detail.
        if (navController.currentDestination?.id == R.id.assetsMasterDetailFragment) {
            displayAssetDetails()
        }
    }

    private fun popBackStack() {
        // PopBackStack events are handled by navigating up in the nav graph.
        navController.navigateUp()
    }
}

private const val BARCODE_LISTENER_REQUEST_KEY = "barcode_request_home"

private const val DEEP_LINK_ASSET_ARG_NAME = "deepLinkAssetUid"
