/*
 * Displays the assets held in a scanner view model that is shared across the scanner screens, and
 * sends the user's removals and taps back to that model as actions. On view creation it builds the
 * Epoxy controller, subscribes to the render stream and to the event relay, and only then asks for
 * a reload, so the reloaded state reaches subscriptions that already exist. All view subscriptions
 * go into one composite, which is cleared when the view binding is torn down. Subclasses supply
 * the model shown when the list is empty.
 */
package com.ixlebex.assets.scanner.scannedList

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.assets.R
import com.ixlebex.assets.databinding.AssetsScannedListFragmentBinding
import com.ixlebex.assets.scanner.AssetsScannedListFragmentArgs
import com.ixlebex.assets.scanner.adapters.AssetsScannedListsController
import com.ixlebex.assets.scanner.mobius.AssetsScannerAction
import com.ixlebex.assets.scanner.mobius.AssetsScannerEvent
import com.ixlebex.assets.scanner.mobius.AssetsScannerState
import com.ixlebex.assets.scanner.mobius.AssetsScannerViewModel
import com.ixlebex.assets.utils.orAssetsNavigation
import com.ixlebex.assets.utils.showAlertNoAssetForNfcTag
import com.ixlebex.assets.viewmodels.factories.AssetsScannerViewModelFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Shows list of scanned assets.
 */
abstract class AssetsScannedListFragment(
    private val scannerViewModelFactory: AssetsScannerViewModelFactory
) : Fragment(R.layout.assets_scanned_list_fragment) {

    /**
     * clearDisposables is given to the binding delegate, which calls it with the binding so view
     * subscriptions end together with the view.
     */
    private val content by viewBinding(AssetsScannedListFragmentBinding::bind, ::clearDisposables)
    private val navArgs by navArgs<AssetsScannedListFragmentArgs>()

    protected val viewDisposables = CompositeDisposable()

    // Scoped to the navigation graph so it is shared across the scanner screens
    protected val scannerViewModel by lazy {
        // The navigation id from the arguments chooses which graph's store owns the view model,
        // and therefore which screens share it.
        val navigationId = navArgs.navigationId.orAssetsNavigation()

        if (scannerViewModelFactory != null) {
            ViewModelProvider(
                findNavController().getViewModelStoreOwner(navigationId),
                scannerViewModelFactory
            ).get(AssetsScannerViewModel::class.java)
        } else {
            ViewModelProvider(
                findNavController().getViewModelStoreOwner(navigationId)
            ).get(AssetsScannerViewModel::class.java)
        }
    }

    /**
     * Stays null until setupRecycler runs, so updateScannedList does nothing for states that
     * arrive before then.
     */
    private var scannedListController: AssetsScannedListsController? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecycler()
        setupEvents()
        // The reload comes last, after both streams are subscribed.
        reloadAssetsList()
    }

    private fun reloadAssetsList() {
        scannerViewModel.action(AssetsScannerAction.ReloadScannedAssetsList)
    }

    private fun setupEvents() {
        scannerViewModel.eventRelay
            .subscribe({ event ->
                handleScannerEvent(event)
            }, { e ->
                Timber.e(e)
            })
            .addTo(viewDisposables)
    }

    fun setupRecycler() {
        // The controller calls back into this fragment to get the empty-state model and to handle
        // removals and clicks.
        val controller =
            AssetsScannedListsController(this::getEmptyState, ::handleAssetRemoval, ::handleAssetClick)
        content.assetsScannedList.adapter = controller.adapter
        scannedListController = controller

        scannerViewModel.renderDataStream
            .subscribe({ state ->
                updateScannedList(state)
            }, { e ->
                Timber.e(e)
            })
            .addTo(viewDisposables)
    }

    fun updateScannedList(state: AssetsScannerState) {
        // Each scanned entry is reduced to its list model, and isMultipleScan is passed along so
        // the controller can request the matching empty state.
        scannedListController?.setData(
            state.assets.map { it.assetModel },
            state.isMultipleScan
        )
    }

    fun handleScannerEvent(event: AssetsScannerEvent) {
        // Only a missing NFC asset is handled here, and every other event is ignored.
        when (event) {
            is AssetsScannerEvent.ScannedNfcAssetNotFound -> {
                // Closing the alert resumes barcode scanning through the view model.
                requireContext().showAlertNoAssetForNfcTag(::resumeScanning)
            }
            else -> Unit
        }
    }

    internal fun resumeScanning() {
        scannerViewModel.event(AssetsScannerEvent.ResumeBarcodeScanning)
    }

    abstract fun getEmptyState(isMultipleScan: Boolean): EpoxyModelWithHolder<*>

    internal fun handleAssetRemoval(asset: UIAssetListModel) {
        // The removal is keyed by the asset's uid string, not by the model object.
        scannerViewModel.action(AssetsScannerAction.RemoveAssetFromScannedList(asset.uid.uidString))
    }

    internal fun handleAssetClick(asset: UIAssetListModel) {
        scannerViewModel.action(AssetsScannerAction.TryDisambiguateAsset(asset))
    }

    internal fun clearDisposables(binding: AssetsScannedListFragmentBinding) {
        // clear() rather than dispose() keeps the composite usable, so subscriptions added when
        // the view is recreated are not disposed immediately.
        viewDisposables.clear()
    }
}
