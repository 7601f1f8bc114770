/*
 * Pulls an NFC scanner from the host activity when attached, listens for tags once the view
 * exists, and sends each tag that yields an asset UID to the shared scanner view model as a
 * detected-tag action. It also follows the view model's render stream to keep a bulk-edit toolbar
 * button in step with the scan state. The order of lifecycle calls matters: the scanner is set in
 * onAttach and cleared in onDetach, and tag listening runs from onViewCreated until onDestroyView.
 * The button is refreshed by each state emission and again when the options menu is created,
 * whichever happens later.
 */
package com.ixlebex.assets.scanner.nfc

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyButtonFlat
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.nfc.NFCHelper
import com.ixlebex.android.core.nfc.NFCScanner
import com.ixlebex.android.core.nfc.NFCScannerProvider
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.R
import com.ixlebex.assets.scanner.epoxy.AssetsEmptyNfcListStateEpoxyModel_
import com.ixlebex.assets.scanner.mobius.AssetsScannerAction
import com.ixlebex.assets.scanner.mobius.AssetsScannerState
import com.ixlebex.assets.scanner.model.ScannedAsset
import com.ixlebex.assets.scanner.scannedList.AssetsScannedListFragment
import com.ixlebex.assets.viewmodels.factories.AssetsScannerViewModelFactory
import com.squareup.anvil.annotations.ContributesMultibinding

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import timber.log.Timber
import javax.inject.Inject

/**
 * Implementation of [AssetsScannedListFragment] for NFC scanning.
 *
 * This will receive NFC tag scan events from the [NFCScanner] provided by the
 * host activity when it is an [NFCScannerProvider].
 */
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@FragmentKey(AssetNfcScannerFragment::class)
class AssetNfcScannerFragment @Inject constructor(
  private val nfcHelper: NFCHelper,
  scannerViewModelFactory: AssetsScannerViewModelFactory
) : AssetsScannedListFragment(scannerViewModelFactory) {

  /**
   * Holds only the tag-observer subscription, apart from viewDisposables; it is cleared, not
   * disposed, so it stays usable when the view is created again.
   */
  private val nfcScannerDisposable: CompositeDisposable = CompositeDisposable()
  private var nfcScanner: NFCScanner? = null
  /**
   * Set only in onCreateOptionsMenu; until then it is null, and state emissions leave the button
   * alone.
   */
  var editToolbarButton: MenuItem? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    nfcScanner = (activity as? NFCScannerProvider)?.provideScanner()
    if (nfcScanner == null) {
      Timber.w("Scanner fragment's activity is not an NFC provider")
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // With no scanner from the activity, the safe calls skip both the observer and addTo, so no
    // tag events arrive. A tag with no asset UID sends no action and is only logged as null.
    nfcScanner?.addNFCObserver { tag ->
      val scannedTagUid = nfcHelper.getAssetUid(tag)?.also {
        val supportedTechs = nfcHelper.getSupportedTechs(tag)
        scannerViewModel.action(
          AssetsScannerAction.NfcTagDetected(it.uidString, supportedTechs)
        )
      }
      Timber.i("NFC Detected uid: $scannedTagUid")
    }?.addTo(nfcScannerDisposable)
    scannerViewModel.renderDataStream.subscribe(::handleStateChange)
      .addTo(viewDisposables)
    setHasOptionsMenu(true)
  }

  private fun handleStateChange(state: AssetsScannerState) {
    setupToolbarButton(state)
  }

  private fun setupToolbarButton(state: AssetsScannerState) {
    val editButton = editToolbarButton?.actionView as? AlloyButtonFlat
    editButton?.let { button ->
      button.visibility = if (state.isMultipleScan) View.VISIBLE else View.GONE
      if (state.isMultipleScan) {
        button.isEnabled = !state.assets.isEmpty()
        button.text = getToolbarButtonText(state.assets.toList())
        // The listener is replaced on each emission rather than added, so a click sends one
        // action.
        button.setOnClickListener {
          scannerViewModel.action(
            AssetsScannerAction.OpenBulkOperationsUI
          )
        }
      }
    }
  }

  private fun getToolbarButtonText(scannedAssetsList: List<ScannedAsset>) =
    if (scannedAssetsList.isEmpty()) {
      getString(R.string.asset_edit_bulk_assets)
    } else {
      getString(R.string.asset_edit_bulk_assets_number, scannedAssetsList.size)
    }

  override fun getEmptyState(isMultipleScan: Boolean): EpoxyModelWithHolder<*> {
    return AssetsEmptyNfcListStateEpoxyModel_()
      .multipleScanEnabled(isMultipleScan)
      .id("emptyNfcScannedList")
  }

  override fun onDestroyView() {
    nfcScannerDisposable.clear()
    super.onDestroyView()
  }

  override fun onDetach() {
    nfcScanner = null
    super.onDetach()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_bulk_nfc_edit, menu)
    editToolbarButton = menu.findItem(R.id.bulk_nfc_edit)
    // Applies the current state at once, because render emissions that came before the menu
    // existed found no button to update.
    setupToolbarButton(scannerViewModel.currentState)
  }
}
