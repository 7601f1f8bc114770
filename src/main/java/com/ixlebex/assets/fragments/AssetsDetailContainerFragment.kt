/*
 * Shows the detail panel for one asset: a toolbar, an empty, loading or error state, and a view
 * pager of tabs fed by an AssetsHomeMobius view model. When the view is created it sets up the
 * toolbar and tabs, asks the view model to open or restore an asset, and subscribes to render data
 * and one-off events. Render data sets visibility, the model-viewer button and the title, while
 * events open the scanner or a system and can rebuild the pager. Scanner results come back through
 * the current back stack entry's saved state under "barcode_request_edition" and become view model
 * actions. Child ReferencesFragmentV2 instances get permissions and a resolved nav controller
 * through callbacks registered in onAttach.
 */
package com.ixlebex.assets.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import com.ixlebex.android.components.assets.compose.AssetsLabels
import com.ixlebex.android.components.extensions.ensureParentToolbarIsHidden
import com.ixlebex.android.components.extensions.ensureParentToolbarIsVisible
import com.ixlebex.android.components.navigation.facades.AssetDetailFacade
import com.ixlebex.android.components.navigation.facades.AssetDetailFacadeArgs
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.android.components.references.ReferencePayload
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.ReferencesFragmentV2
import com.ixlebex.android.components.references.ReferencesPayload
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.photos.references.PhotoReferencesPresenter
import com.ixlebex.assets.R
import com.ixlebex.assets.adapters.DetailsViewPagerAdapter
import com.ixlebex.assets.barcode.ScannerResult
import com.ixlebex.assets.databinding.AssetsDetailContainerFragmentBinding
import com.ixlebex.assets.interfaces.AssetDetailsNavControllerResolver
import com.ixlebex.assets.interfaces.AssetDetailsNavControllerResolver.Destination
import com.ixlebex.assets.models.AssetErrorSource
import com.ixlebex.assets.models.mobius.Action
import com.ixlebex.assets.models.mobius.Event
import com.ixlebex.assets.models.mobius.LoadingState
import com.ixlebex.assets.models.mobius.RenderData
import com.ixlebex.assets.providers.AssetTabsProvider
import com.ixlebex.assets.scanner.AssetsScannerContainerFragment
import com.ixlebex.assets.ui.AssetsAndSystemsLabels
import com.ixlebex.assets.utils.getAssetsViewModel
import com.ixlebex.assets.utils.getBarcodeScanner
import com.ixlebex.assets.utils.isMasterDetailSplit
import com.ixlebex.assets.utils.toFeatureSource
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber
import javax.inject.Inject

/**
 * Registered in the activity-scoped Fragment multibinding under this class's key, so an injecting
 * factory can supply the constructor parameters.
 */
@FragmentKey(clazz = AssetsDetailContainerFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class AssetsDetailContainerFragment @Inject constructor(
    private val tabsProvider: AssetTabsProvider,
    private val viewModelFactory: AssetsHomeViewModelFactory,
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags,
    private val photoReferencesPresenterFactory: PhotoReferencesPresenter.AssetFactory,
    private val navControllerResolver: AssetDetailsNavControllerResolver,
) : Fragment() {

    /**
     * Read once, on first access, so a flag change later in the fragment's life is not picked up.
     */
    private val usingSystems by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ASSETS_SYSTEMS)
    }

    /**
     * Systems-aware labels when ASSETS_SYSTEMS is on, assets-only labels otherwise; used here only
     * for the empty-details message.
     */
    private val labels: AssetsLabels by lazy {
        if (usingSystems) AssetsAndSystemsLabels() else AssetsLabels.AssetsOnlyLabels()
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AssetsDetailContainerFragmentBinding

    /**
     * Taken from the menu inflated in configureToolbar and dropped in onDestroyView;
     * toggleModelViewerButton does nothing while it is null.
     */
    private var modelViewerMenuItem: MenuItem? = null
    /**
     * Holds the renderDataStream and eventRelay subscriptions made in onViewCreated; clear()
     * rather than dispose() lets it accept new ones when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    /**
     * Filled either by navigation or by attachArguments in the companion.
     */
    internal val assetDetailArgs by navArgs<AssetDetailFacadeArgs>()

    /**
     * Created in onViewCreated and detached in onDestroyView, so onDestroyView depends on
     * onViewCreated having run.
     */
    private lateinit var tabMediator: TabLayoutMediator

    private val navController by lazy {
        findNavController()
    }

    /**
     * The result of isUsedAsAssetReference is passed on first access only, so the chosen view
     * model stays fixed for this instance.
     */
    internal val viewModel: AssetsHomeMobius by lazy {
        getAssetsViewModel(isUsedAsAssetReference(), viewModelFactory)
    }

    /**
     * Kept in a property so onDetach can remove the very same lambda instance; a new lambda there
     * would not match the registered listener.
     */
    private val onReferencesFragmentAttached = { _: FragmentManager, referencesFragment: Fragment ->
        if (referencesFragment is ReferencesFragmentV2) {
            // Each action maps to a flow: Add to addReferencePermission, Remove to
            // removeReferencePermission.
            referencesFragment.permissions = (object : ReferenceSectionsPermissions {
                override fun canPerformAction(
                    type: ReferenceType,
                    action: ReferenceSectionsPermissions.Action
                ): Flow<Boolean> = when (action) {
                    ReferenceSectionsPermissions.Action.Add -> addReferencePermission
                    ReferenceSectionsPermissions.Action.Remove -> {
                        removeReferencePermission
                    }
                }
            })
        }
    }

    /**
     * Adding references is always allowed.
     */
    internal val addReferencePermission: Flow<Boolean> = flowOf(true)

    /**
     * Lazy because it reads viewModel and the navigation arguments, which are not ready at
     * construction. Embedded details may remove a reference only when the current render data
     * grants hasAssetsFullControl, with missing permissions counting as false; a non-embedded
     * detail always may.
     */
    internal val removeReferencePermission by lazy {
        viewModel.renderDataStream.asFlow().map {
            if (assetDetailArgs.referencedAssetArgs.isEmbedded) {
                it.userPermissions?.hasAssetsFullControl ?: false
            } else {
                true
            }
        }
    }

    /**
     * A failure while saving the selection is logged and swallowed, so super still saves the rest
     * of the fragment state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            viewModel.saveSelectedAsset(outState)
        } catch (e: Exception) {
            Timber.e(e, "Error saving selected asset to bundle")
        }
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The empty-details text depends on labels, and so on the ASSETS_SYSTEMS flag.
        binding = AssetsDetailContainerFragmentBinding.inflate(inflater).apply {
            textViewEmptyDetails.text = getString(labels.detailsPanelEmptyMessage)
        }

        return binding.root
    }

    /**
     * The model viewer item is consumed here; its action is dispatched by the toolbar's
     * menu click listener set up in [configureToolbar].
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.show_model -> true
            else -> super.onOptionsItemSelected(item)
        }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including embedded cases where onResume did not hide the parent
        // toolbar.
        ensureParentToolbarIsVisible()
    }

    override fun onDestroyView() {
        // Subscriptions are cleared first so no render data or event reaches views that are being
        // torn down.
        disposables.clear()
        tabMediator.detach()
        modelViewerMenuItem = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        // Registered before super.onAttach and non-recursive (false), so only direct children of
        // childFragmentManager are seen.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(
                    fm: FragmentManager,
                    f: Fragment,
                    v: View,
                    savedInstanceState: Bundle?
                ) {
                    super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                    // When a ReferencesFragmentV2 child creates its view, it is handed the nav
                    // controller the resolver picks for the References destination.
                    if (f is ReferencesFragmentV2) {
                        f.overridenNavController = (
                            navControllerResolver.resolveNavController(
                                this@AssetsDetailContainerFragment,
                                assetDetailArgs,
                                Destination.References
                            )
                        )
                    }
                }
            }, false
        )
        // Fires when a child attaches, which comes before its view exists, so permissions are set
        // before the references UI is built.
        childFragmentManager.addFragmentOnAttachListener(onReferencesFragmentAttached)
        super.onAttach(context)
    }

    override fun onDetach() {
        childFragmentManager.removeFragmentOnAttachListener(onReferencesFragmentAttached)
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Only for non-embedded details; configureToolbar already hides this fragment's own app
        // bar when embedded.
        if (!assetDetailArgs.referencedAssetArgs.isEmbedded) {
            ensureParentToolbarIsHidden()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started first so a scan result waiting in the saved state is collected once the view
        // lifecycle reaches started.
        startListeningBarcodeDetection()
        val isMasterDetailSplit = this.isMasterDetailSplit()
        // Must run before the block below, which looks up the same toolbar whose menu this
        // inflates.
        configureToolbar()

        binding.appBarLayout.findViewById<Toolbar>(R.id.toolbar).apply {
            // Back icon when used as a reference or outside master/detail split; in split mode a
            // plain asset detail gets no icon, though the click listener is still set.
            navigationIcon = if (isUsedAsAssetReference() or !isMasterDetailSplit) {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_material_back_button)
            } else null
            setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // The first adapter uses the arguments as given; showAssetDetailsAndReferences may replace
        // it with one whose arguments carry the selected uid.
        binding.viewPager.adapter =
            DetailsViewPagerAdapter(
                viewModel,
                this,
                tabsProvider.assetTabs,
                assetDetailArgs,
                projectFlags,
                localFlags
            )

        // Tab titles come from the same assetTabs list given to the adapter, so position n names
        // page n.
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = tabsProvider.assetTabs[position].tabName
        }.also(TabLayoutMediator::attach)

        // From systems, the asset in the arguments is opened directly; otherwise the view model
        // restores the previous selection from savedInstanceState. In both cases the flag is true
        // outside master/detail split.
        if (assetDetailArgs.referencedAssetArgs.navigatingFromSystems) {
            viewModel.action(
                Action.OpenAsset(
                    AssetUid(assetDetailArgs.referencedAssetArgs.assetUid),
                    !isMasterDetailSplit
                )
            )
        } else {
            viewModel.restoreSelectedAsset(!isMasterDetailSplit, savedInstanceState)
        }

        // Subscribed after the open or restore action; stream errors are only logged.
        viewModel.renderDataStream
            .subscribe(this::updateState) {
                Timber.e(it)
            }
            .addTo(disposables)

        viewModel.eventRelay
            .subscribe(this::handleEvent) {
                Timber.e(it)
            }
            .addTo(disposables)

        // The embedder, when present, is set as the feature source before any OpenAssetAsReference
        // below.
        assetDetailArgs.referencedAssetArgs.embedder?.let { embedder ->
            viewModel.action(Action.SetFeatureSource(embedder.toFeatureSource()))
        }

        // Both uids must be non-empty; e.g. assetUid "a1" with an empty referencedEntityUid skips
        // this. With navigatingFromSystems and both uids set, OpenAsset and OpenAssetAsReference
        // are both sent.
        if (
            assetDetailArgs.referencedAssetArgs.assetUid.isNotEmpty() &&
            assetDetailArgs.referencedAssetArgs.referencedEntityUid.isNotEmpty()
        ) {
            viewModel.action(
                Action.OpenAssetAsReference(
                    assetDetailArgs.referencedAssetArgs.assetUid
                )
            )
        }
    }

    /**
     * Collects scan results the scanner destination hands back through the saved state of the
     * current back stack entry, then clears the consumed result.
     */
    private fun startListeningBarcodeDetection() {
        // Resolved for the Scanner destination, like openScanBarcodeFragment, so the entry watched
        // is on the same controller the scanner is opened from.
        val navController = navControllerResolver.resolveNavController(
            this,
            assetDetailArgs,
            Destination.Scanner
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // The back stack entry is fixed when the coroutine starts; if there is none, nothing
            // is collected for this view.
            navController.currentBackStackEntry?.let { backStackEntry ->
                backStackEntry.savedStateHandle
                    .getStateFlow<Bundle?>("barcode_request_edition", null)
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collect { result ->
                        result?.let {
                            // A target custom attribute in the result routes the barcode to that
                            // attribute; without one it goes to the selected asset.
                            val targetCustomAttr = AssetsScannerContainerFragment.getTargetCustomAttr(result)
                            AssetsScannerContainerFragment.getBarcodeResult(result)?.let { barcodeResult ->
                                when (barcodeResult) {
                                    is ScannerResult.BarcodeResult -> {
                                        // A barcode with empty content is ignored, yet the saved
                                        // result is still cleared below.
                                        if (barcodeResult.content.isNotEmpty()) {
                                            targetCustomAttr?.let {
                                                viewModel.action(Action.AssignBarcodeToCustomAttr(it, barcodeResult))
                                            } ?: viewModel.action(Action.AssignBarcodeToSelectedAsset(barcodeResult))
                                        }
                                    }
                                    is ScannerResult.DetectedNfcTag -> {
                                        if (barcodeResult.content.isNotEmpty()) {
                                            viewModel.action(Action.AssignNfcTagToSelectedAsset(barcodeResult))
                                        }
                                    }
                                    is ScannerResult.BulkOperationsCompleted -> {
                                        // Passed on as an event carrying the count of updated
                                        // assets, not as an action.
                                        viewModel.event(Event.BulkActionsExecuted(barcodeResult.assetsUpdatedCount))
                                    }
                                }
                            }
                            // Clears the result once handled, including an empty scan, so the
                            // same Bundle is not handled again when collection restarts after the
                            // lifecycle drops below started and returns. Set to null rather than
                            // removed, as removing the key drops the flow collected here.
                            backStackEntry.savedStateHandle["barcode_request_edition"] = null
                        }
                    }
            }
        }
    }

    private fun generateSectionsPayload(): StateFlow<ReferencesPayload> {
        return viewModel.renderDataStream.asFlow().map {
            val assetUid = it.selectedAssetInfo?.assetDetail?.location?.uid?.uidString?.ifEmpty { null }
            ReferencesPayload(
                ReferencePayload.IssuesPayload(assetUid, null),
                ReferencePayload.FormsPayload(assetUid)
            )
        }.stateIn(lifecycleScope, SharingStarted.Eagerly, ReferencesPayload())
    }

    private fun configureToolbar() {
        // The whole app bar is gone when embedded, but the menu is still inflated and wired.
        binding.appBarLayout.isGone = assetDetailArgs.referencedAssetArgs.isEmbedded
        binding.appBarLayout.findViewById<Toolbar>(R.id.toolbar).apply {
            // Inflated on every view creation, as each new view brings a fresh toolbar.
            inflateMenu(R.menu.menu_asset_details_container)
            modelViewerMenuItem = menu.findItem(R.id.show_model)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.show_model -> {
                        // The view model decides what a model-icon click leads to.
                        viewModel.action(Action.ModelIconClicked)
                        true
                    }

                    else -> {
                        false
                    }
                }
            }
        }
    }

    private fun toggleLoadingAsset(renderData: RenderData) {
        with(binding) {
            // Outcomes: no selection shows the empty text; a selection while details load shows
            // only the spinner; a selection not loading shows the details. Loading with no
            // selection shows both the empty text and the spinner.
            val isDetailsLoading = renderData.loadingState is LoadingState.LoadingAssetDetails
            textViewEmptyDetails.isVisible = renderData.selectedAssetUid == null
            detailsLoading.isVisible = isDetailsLoading
            detailsContainer.isVisible = !(isDetailsLoading) && renderData.selectedAssetUid != null
        }
    }

    private fun isUsedAsAssetReference() =
        with(assetDetailArgs.referencedAssetArgs) {
            // True when a referenced entity uid is present or when navigating from systems, even
            // if the entity uid is empty.
            referencedEntityUid.isNotEmpty() || navigatingFromSystems
        }

    internal fun handleEvent(event: Event) {
        // Only LoadingAsset, ShowUnknownError, the two scanner requests and NavigateToSystem act
        // here; every other listed event is ignored.
        when (event) {
            is Event.LoadingAsset -> {
                // Renders the current state right away through stateMapper instead of waiting for
                // the next render data item, then may rebuild the pager.
                toggleLoadingAsset(viewModel.stateMapper(viewModel.currentState))
                showAssetDetailsAndReferences()
            }
            is Event.ShowUnknownError -> handleUnknownError(event.source)
            Event.PopBackStack -> Unit
            Event.AssetFoundByBarcode -> Unit
            Event.OpenScanFragmentForSearching -> Unit
            is Event.OpenScanFragmentForReading -> openScanBarcodeFragment()
            is Event.ScanForCustomAttribute -> openScanBarcodeFragment(event.caName)
            Event.AssetFoundByNFC -> Unit
            Event.NoAssetMatchingBarcode -> Unit
            Event.AssetFoundByDeeplink,
            Event.DeepLinkAssetNotFound -> Unit
            is Event.BulkActionsExecuted -> Unit
            is Event.NavigateToSystem -> navigateToSystemFromAssetDetails(event)

            is Event.LoadingSystem,
            is Event.SetupCreateAssetButton,
            is Event.AssetViewableInfoFetched,
            is Event.SetupToolbarAllowedActions,
            is Event.NotifyAssetsByModel,
            Event.OnReferenceRemoved,
            is Event.ShowRemoveReferenceDialog,
            is Event.LoadingMoreChanged,
            is Event.OnCategoryClicked,
            is Event.OnLocationClicked,
            is Event.OpenModelViewer,
            is Event.OpenSheetSelector,
            is Event.OpenSheetViewer -> Unit
        }
    }

    private fun navigateToSystemFromAssetDetails(event: Event.NavigateToSystem) {
        // The system uid is passed as its string form, followed by the fixed flags false and true.
        val directions = AssetsDetailContainerFragmentDirections.openSystemDetailsFromAssetDetails(
            event.systemUid.uidString,
            false,
            true
        )
        navController.navigate(directions)
    }

    /**
     * A non-null caName means a scan for that custom attribute, which also limits the scanner to
     * barcodes.
     */
    private fun openScanBarcodeFragment(caName: String? = null) {
        val navController = navControllerResolver.resolveNavController(
            this,
            assetDetailArgs,
            Destination.Scanner
        )

        // The Elephant embedder reaches the scanner by deep link URI, others by getBarcodeScanner
        // directions; both pass the request key that startListeningBarcodeDetection watches,
        // single scanning and non-search mode.
        if (assetDetailArgs.referencedAssetArgs.embedder == AssetDetailFacade.AssetDetailsEmbedder.Elephant) {
            val uri = Uri
                .Builder()
                .scheme("app")
                .authority("assets")
                .path("assetsScanner")
                .appendQueryParameter("requestKey", "barcode_request_edition")
                .appendQueryParameter("isSearchingAssets", false.toString())
                .appendQueryParameter("forceSingleScanning", true.toString())
                .appendQueryParameter("onlyBarcodeScanner", (caName != null).toString())
                .appendQueryParameter("targetCustomAttribute", caName)
                .build()
            navController.navigate(uri)
        } else {
            val action = getBarcodeScanner(
                "barcode_request_edition",
                false,
                true,
                R.id.navigation_assets,
                caName != null,
                caName
            )
            navController.navigate(action)
        }
    }

    private fun showAssetDetailsAndReferences() {
        // Rebuilds only when the selected uid differs from the argument uid; e.g. argument uid ""
        // and selection "x" rebuilds with "x". A null selection against a non-empty argument uid
        // also differs and rebuilds with the original arguments.
        if (viewModel.currentState.selectedAssetUid?.uidString != assetDetailArgs.referencedAssetArgs.assetUid) {
            val facadeViewModelState = viewModel.currentState

            val assetUid = facadeViewModelState.selectedAssetUid?.uidString
            val argsWithUid = assetUid?.let {
                assetDetailArgs.copy(
                    assetDetailArgs.referencedAssetArgs.copy(assetUid = it)
                )
            } ?: assetDetailArgs
            binding.viewPager.adapter = DetailsViewPagerAdapter(
                viewModel,
                this,
                tabsProvider.assetTabs,
                argsWithUid,
                projectFlags,
                localFlags
            )
        }
    }

    private fun handleUnknownError(errorSource: AssetErrorSource) {
        // Only ASSET_DETAIL errors change the UI; other sources are left to other screens or
        // ignored.
        when (errorSource) {
            AssetErrorSource.ASSET_DETAIL -> {
                showUnknownErrorLoadingDetails()
            }
            else -> Unit
        }
    }

    private fun showUnknownErrorLoadingDetails(): AssetsDetailContainerFragmentBinding = binding.apply {
        // toggleLoadingAsset never hides assetDetailsEmptyState, so this error state stays shown
        // through later render data.
        assetDetailsEmptyState.visibility = View.VISIBLE
        textViewEmptyDetails.visibility = View.GONE
    }

    internal fun updateState(renderData: RenderData) {
        // Runs for each render data item, after toggleLoadingAsset has set visibility.
        toggleLoadingAsset(renderData)
        // The model button shows only when the selected asset has a document for the viewer.
        val modelViewerAvailable = renderData.selectedAssetInfo
            ?.assetViewableModel
            ?.documentForViewer != null
        toggleModelViewerButton(modelViewerAvailable)
        // The title is the asset's clientAssetId and stays unchanged while no detail is loaded.
        renderData.selectedAssetInfo?.assetDetail?.let { assetDetail ->
            setTitleName(assetDetail.clientAssetId)
        }
    }

    private fun toggleModelViewerButton(showModelViewerButton: Boolean) {
        modelViewerMenuItem?.isVisible = showModelViewerButton
    }

    private fun setTitleName(name: String) {
        binding.appBarLayout.toolbarTitle = name
    }

    companion object {
        /**
         * An extension declared in the companion, so callers need it in scope. It merges into
         * existing arguments instead of replacing them, and keys from toBundle overwrite equal
         * keys already present.
         */
        fun AssetsDetailContainerFragment.attachArguments(
            referencedAssetArgs: ReferencedAssetArgs
        ): AssetsDetailContainerFragment = apply {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                AssetDetailFacadeArgs(referencedAssetArgs).toBundle()
            )
        }
    }
}

private const val BARCODE_EDITION_LISTENER_REQUEST_KEY = "barcode_request_edition"
