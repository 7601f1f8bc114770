/*
 * Hosts the asset scanner screen: a ViewPager2 of scanner tabs, a multiple-scan switch and a
 * bottom sheet that shows scanned assets and leads to bulk operations. User input is sent to the
 * scanner view model as actions. Its render stream drives the switch, the sheet title and the
 * sheet state, and its event relay drives navigation, result delivery and the loading overlay.
 * Both view models are taken from a navigation graph's ViewModelStoreOwner, so they are shared
 * with other destinations of that graph and outlive this fragment's view. Subscriptions made in
 * onViewCreated are cleared in onDestroyView, and scanner state is reset in onDestroy unless a
 * configuration change is under way.
 */
package com.ixlebex.assets.scanner

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.ixlebex.android.components.extensions.ensureParentToolbarIsHidden
import com.ixlebex.android.components.extensions.ensureParentToolbarIsVisible
import com.ixlebex.android.components.navigation.facades.AssetsUnifiedScannerFacade
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.setNavigationResult
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.R
import com.ixlebex.assets.barcode.ScannerResult
import com.ixlebex.assets.databinding.AssetScannerContainerFragmentBinding
import com.ixlebex.assets.providers.AssetsScannerTabsProvider
import com.ixlebex.assets.scanner.mobius.AssetsScannerAction
import com.ixlebex.assets.scanner.mobius.AssetsScannerEvent
import com.ixlebex.assets.scanner.mobius.AssetsScannerState
import com.ixlebex.assets.scanner.mobius.AssetsScannerViewModel
import com.ixlebex.assets.scanner.tabs.AssetsScannerContainerTabsAdapter
import com.ixlebex.assets.scanner.tabs.AssetsScannerTab
import com.ixlebex.assets.utils.orAssetsNavigation
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.assets.viewmodels.factories.AssetsScannerViewModelFactory
import com.squareup.anvil.annotations.ContributesBinding
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

/**
 * Built by constructor injection. The annotations register the class both as a Fragment
 * multibinding and as the AssetsUnifiedScannerFacade binding in the activity scope.
 */
@FragmentKey(AssetsScannerContainerFragment::class)
@ContributesBinding(
    boundType = AssetsUnifiedScannerFacade::class,
    scope = ActivityScope::class
)
@ContributesMultibinding(
    boundType = Fragment::class,
    scope = ActivityScope::class
)
class AssetsScannerContainerFragment @Inject constructor(
    private val tabsProvider: AssetsScannerTabsProvider,
    private val scannerViewModelFactory: AssetsScannerViewModelFactory,
    private val analytics: ProjectScopedAnalyticsDatasource,
    private val homeMobiusFactory: AssetsHomeViewModelFactory
) :
    Fragment(R.layout.asset_scanner_container_fragment), AssetsUnifiedScannerFacade {

    private val args: AssetsScannerContainerFragmentArgs by navArgs()

    private val content: AssetScannerContainerFragmentBinding by viewBinding(
        AssetScannerContainerFragmentBinding::bind
    )

    private val navController by lazy { findNavController() }

    /**
     * Resolved from the ViewModelStore of the graph named by args.navigationId (passed through
     * orAssetsNavigation). It therefore needs a NavController and navigation arguments on first
     * access, and other fragments in that graph get the same instance.
     */
    private val scannerViewModel: AssetsScannerViewModel by lazy {
        val id = args.navigationId.orAssetsNavigation()
        navController.getViewModelStoreOwner(id).run {
            ViewModelProvider(this, scannerViewModelFactory)
        }.get(AssetsScannerViewModel::class.java)
    }

    /**
     * Uses the same graph store as the scanner view model. Only its render stream is read here, to
     * decide whether the bulk-operations button is shown.
     */
    private val homeViewModel: AssetsHomeMobius by lazy {
        val navigationId = args.navigationId.orAssetsNavigation()
        navController.getViewModelStoreOwner(navigationId).run {
            ViewModelProvider(this, homeMobiusFactory)
        }.get(AssetsHomeMobius::class.java)
    }

    /**
     * Tied to the view: set in onViewCreated and nulled in onDestroyView. Every use goes through a
     * safe call, so state changes arriving without a view are dropped.
     */
    private var barcodeBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Emptied with clear() rather than dispose(), so the same container keeps accepting
     * subscriptions when the view is created again.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Tells the view model when the user hides the scanned assets bottom sheet.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        // Only STATE_HIDDEN is acted on. Because any state change reaches this callback, hiding
        // the sheet from handleScannerState or toggleMultipleSelectUI also sends
        // UserDismissedAssetsList, not only a swipe by the user.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    Timber.i("Bottom sheet hidden")
                    scannerViewModel.action(AssetsScannerAction.UserDismissedAssetsList)
                }
            }
        }
    }

    private val scannerPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Position 0 is taken to be the barcode tab, so the tab order from the provider matters.
        // With two tabs, selecting position 1 hides the sheet and sends NFCScannerTabClicked; with
        // one tab, only the barcode action can be sent.
        override fun onPageSelected(position: Int) {
            val isBarcodeTab = position == 0
            prepareBottomSheet(isBarcodeTab)

            if (isBarcodeTab) {
                scannerViewModel.action(AssetsScannerAction.BarcodeScannerTabClicked)
            } else {
                scannerViewModel.action(AssetsScannerAction.NFCScannerTabClicked)
            }

            super.onPageSelected(position)
        }
    }

    /**
     * The bottom sheet behavior is assigned before the render stream is subscribed. If the stream
     * emits on subscription, handleScannerState therefore already has a behavior to set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupPermissions()
        content.toolbar.title = getString(R.string.scan_barcode)
        content.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_material_back_button)
        content.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        prepareScannerPager()

        ensureScanningMode()

        content.scannerEnableMultipleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                scannerViewModel.action(AssetsScannerAction.ToggleMultipleScan(isChecked))
            }
        }

        barcodeBottomSheetBehavior = BottomSheetBehavior.from(content.barcodeBottomSheet)
        barcodeBottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)

        // Copy this fragment's navigation arguments into an existing scanned list fragment
        childFragmentManager.findFragmentByTag("scannedListFragment")?.let {
            if (it.arguments == null) {
                val bundle = Bundle()
                it.arguments = bundle
            }
            // putAll merges into any existing arguments, and keys present in this fragment's
            // arguments overwrite the child's values.
            it.requireArguments().putAll(args.toBundle())
        }

        content.scannerBottomSheetDone.setOnClickListener {
            scannerViewModel.action(AssetsScannerAction.OpenBulkOperationsUI)
        }

        content.scannedListBackArrow.setOnClickListener {
            scannerViewModel.action(AssetsScannerAction.UserDismissedAssetsList)
        }

        // Sent before the streams are subscribed, so the first rendered state can already reflect
        // this flag.
        scannerViewModel.action(AssetsScannerAction.SetIsSearchingAssets(args.isSearchingAssets))

        // region Mobius View code
        scannerViewModel.renderDataStream
            .subscribe(
                { handleScannerState(it) },
                { Timber.e(it) }
            )
            .addTo(viewDisposables)

        // Errors are only logged. After an error the subscription ends and no later events are
        // handled for this view.
        scannerViewModel.eventRelay
            .subscribe(
                { handleScannerEvents(it) },
                { Timber.e(it) }
            ).addTo(viewDisposables)
        // endregion
    }

    private fun goToBulkEditionScreen(event: AssetsScannerEvent.OpenBulkOperationsUI) {
        // Keeps the order of the scanned list; for example, three scanned assets give an array of
        // three uid strings. The request key is forwarded unchanged.
        val selectedIds = event.assets.map { it.assetModel.uid.uidString }.toTypedArray()
        val action =
            AssetsScannerContainerFragmentDirections.openBulkActionsScreen(
                selectedIds,
                args.requestKey
            )
        navController.navigate(action)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait stays locked for the fragment's whole life, and onDestroy sets the orientation
        // back to unspecified.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        super.onResume()
        // Hidden on resume and shown again in onStop, so only this screen's own toolbar is visible
        // while it is in front.
        ensureParentToolbarIsHidden()
    }

    private fun setupPermissions() {
        homeViewModel.renderDataStream
            .subscribe(
                { data ->
                    val userPermissions = data.userPermissions
                    val visibility =
                        if (userPermissions != null && userPermissions.canBulkUpdateAssets) View.VISIBLE else View.GONE
                    content.scannerBottomSheetDone.visibility = visibility
                },
                { Timber.e(it) }
            )
            .addTo(viewDisposables)
    }

    private fun ensureScanningMode() {
        // Only the switch and its label are hidden; the view model's multiple-scan flag is not
        // changed here.
        val visibility = if (args.forceSingleScanning) View.GONE else View.VISIBLE
        content.apply {
            scannerEnableMultipleText.visibility = visibility
            scannerEnableMultipleSwitch.visibility = visibility
        }
    }

    private fun prepareScannerPager() {
        val scannerTabs: List<AssetsScannerTab> =
            tabsProvider.getScannerTabs(args.onlyBarcodeScanner)
        content.scannerViewPager.adapter = AssetsScannerContainerTabsAdapter(
            fragment = this@AssetsScannerContainerFragment,
            tabs = scannerTabs,
            args = AssetsScannedListFragmentArgs.fromBundle(args.toBundle())
        )

        // With a single tab the tab strip would carry no choice, so it is removed.
        content.scannerTabLayout.visibility =
            if (scannerTabs.size == 1) View.GONE else View.VISIBLE

        content.scannerViewPager.registerOnPageChangeCallback(scannerPageChangeCallback)

        // Labels come from the same list given to the adapter, so tab positions and pages stay
        // aligned.
        TabLayoutMediator(content.scannerTabLayout, content.scannerViewPager) { tab, position ->
            tab.text = scannerTabs[position].tabName
        }.attach()
    }

    private fun prepareBottomSheet(isBarcodeTab: Boolean) {
        content.barcodeBottomSheet.visibility = if (isBarcodeTab) View.VISIBLE else View.GONE
    }

    private fun toggleMultipleSelectUI(isChecked: Boolean, toHideBottomSheet: Boolean) {
        // The switch listener ignores this change because the button is not pressed. Hiding the
        // sheet here still reaches bottomSheetCallback.
        content.scannerEnableMultipleSwitch.isChecked = isChecked
        barcodeBottomSheetBehavior?.state =
            if (toHideBottomSheet) BottomSheetBehavior.STATE_HIDDEN else BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun handleScannerState(scannerState: AssetsScannerState) {
        content.scannerEnableMultipleSwitch.isChecked = scannerState.isMultipleScan
        setupBottomSheetTitle(scannerState)
        // Sheet visibility follows the list: no assets hides it, and any assets collapse it to its
        // peek height. For example, with 2 assets the sheet is collapsed and the button reads the
        // numbered title with 2 and is enabled.
        barcodeBottomSheetBehavior?.state =
            if (scannerState.assets.isNotEmpty()) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HIDDEN
    }

    private fun setupBottomSheetTitle(state: AssetsScannerState) {
        val bottomSheetTitle = when {
            // With an empty list the plain title is used and the button is disabled. Otherwise the
            // count is formatted into the title.
            state.assets.isEmpty() -> getString(R.string.asset_edit_bulk_assets)
            else -> getString(R.string.asset_edit_bulk_assets_number, state.assets.size)
        }
        with(content) {
            scannerBottomSheetDone.text = bottomSheetTitle
            scannerBottomSheetDone.isEnabled = state.assets.isNotEmpty()
        }

        // Runs before handleScannerState assigns the state, so setting STATE_HIDDEN for an empty
        // list is allowed.
        barcodeBottomSheetBehavior?.isHideable = true
    }

    /**
     * The when covers every event type. Camera, resume, already-scanned and NFC-not-found events
     * produce no change in this fragment.
     */
    fun handleScannerEvents(event: AssetsScannerEvent) {
        when (event) {
            is AssetsScannerEvent.FinishWithScannedContent -> setBarcodeResult(event.scannerResult)
            is AssetsScannerEvent.OpenBulkOperationsUI -> goToBulkEditionScreen(event)
            /**
             * show/hide bottom sheet
             */
            is AssetsScannerEvent.ToggleMultipleScanUI -> toggleMultipleSelectUI(
                event.isMultipleScan,
                event.hideBottomSheet
            )
            is AssetsScannerEvent.ShowMultipleAssetsFound -> showMultipleAssetsFound()
            is AssetsScannerEvent.ToggleSearchingAssets -> toggleSearchingAssets(event.loading)
            is AssetsScannerEvent.NavigateToAssetDetail -> navigateToAssetDetails(event.asset.uid.uidString)
            // These events need no work from this fragment.
            AssetsScannerEvent.ResumeBarcodeScanning,
            AssetsScannerEvent.StartCamera,
            AssetsScannerEvent.StopCamera -> {
            }
            is AssetsScannerEvent.AssetAlreadyScanned -> Unit
            AssetsScannerEvent.ScannedNfcAssetNotFound -> Unit
        }
    }

    private fun toggleSearchingAssets(loading: Boolean) {
        content.scannerLoadingContainer.visibility = if (loading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Makes the sheet hideable and draggable before fully expanding it, so the user can drag it
     * down or dismiss it afterwards.
     */
    private fun showMultipleAssetsFound() {
        barcodeBottomSheetBehavior?.isHideable = true
        barcodeBottomSheetBehavior?.isDraggable = true
        barcodeBottomSheetBehavior?.state =
            BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setBarcodeResult(barcode: ScannerResult) {
        // The keys here are the ones read by getBarcodeResult and getTargetCustomAttr. The custom
        // attribute is written only when the arguments carry one.
        val bundle = Bundle().also { bundle ->
            bundle.putParcelable(KEY_SCANNED_RESULT, barcode)
            args.targetCustomAttribute?.let { bundle.putString(KEY_TARGET_CUSTOM_ATTR, it) }
        }
        // The result is stored under the caller's request key before this screen is popped, so the
        // previous destination can read it.
        setNavigationResult(bundle, args.requestKey)
        navController.navigateUp()
    }

    private fun navigateToAssetDetails(uid: String) {
        // Apart from the uid, every argument of ReferencedAssetArgs is fixed here.
        val action = AssetsScannerContainerFragmentDirections
            .openAssetDetailsFromScanner(
                ReferencedAssetArgs("random", uid, R.string.assets, false, false)
            )
        navController.navigate(action)
    }

    override fun onStop() {
        super.onStop()
        ensureParentToolbarIsVisible()
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the view goes away, so no render or event callback
        // touches the released binding. The callback is removed and the behavior dropped because
        // both belong to the old view.
        viewDisposables.clear()
        barcodeBottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        barcodeBottomSheetBehavior = null
        super.onDestroyView()
    }

    /**
     * Also releases the portrait lock set in onCreate.
     */
    override fun onDestroy() {
        // The scanner view model is graph-scoped and outlives this fragment, so its state is reset
        // here, or the next scanner session would start with the old assets. A configuration
        // change continues the same session, so the state is kept then.
        if (activity?.isChangingConfigurations != true) {
            scannerViewModel.action(AssetsScannerAction.ResetAssetScannerState)
        }
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // The behavior holds a reference to this callback, so any remaining registration is
        // removed together with the orientation reset.
        barcodeBottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroy()
    }

    companion object {
        private const val KEY_SCANNED_RESULT = "KEY_SCANNED_RESULT"
        private const val KEY_TARGET_CUSTOM_ATTR = "KEY_TARGET_CUSTOM_ATTR"
        private const val KEY_DETECTED_NFC_TAG = "KEY_DETECTED_NFC_TAG"
        private const val KEY_PERFORM_BULK_OPERATIONS = "KEY_PERFORM_BULK_OPERATIONS"

        /**
         * The safe cast returns null when the key is missing or holds another Parcelable type.
         */
        fun getBarcodeResult(bundle: Bundle): ScannerResult? =
            bundle.getParcelable<Parcelable>(KEY_SCANNED_RESULT) as? ScannerResult

        /**
         * Returns null when no target attribute was put in the result.
         */
        fun getTargetCustomAttr(bundle: Bundle): String? =
            bundle.getString(KEY_TARGET_CUSTOM_ATTR)
    }
}

private const val SCANNED_LIST_FRAGMENT = "scannedListFragment"
