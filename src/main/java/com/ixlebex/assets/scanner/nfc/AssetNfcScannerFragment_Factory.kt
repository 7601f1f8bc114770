/*
 * Builds AssetNfcScannerFragment for Dagger from providers of its two dependencies, taking fresh
 * values from both providers on each get call. create only stores the providers, while newInstance
 * calls the constructor with values already resolved.
 */
package com.ixlebex.assets.scanner.nfc

import com.ixlebex.android.core.nfc.NFCHelper
import com.ixlebex.assets.viewmodels.factories.AssetsScannerViewModelFactory

import dagger.internal.Factory

import javax.inject.Provider

public class AssetNfcScannerFragment_Factory(
  private val nfcHelper: Provider<NFCHelper>,
  private val scannerViewModelFactory: Provider<AssetsScannerViewModelFactory>,
) : Factory<AssetNfcScannerFragment> {
  override fun `get`(): AssetNfcScannerFragment = newInstance(nfcHelper.get(),
      scannerViewModelFactory.get())

  public companion object {
    @JvmStatic
    public fun create(nfcHelper: Provider<NFCHelper>,
        scannerViewModelFactory: Provider<AssetsScannerViewModelFactory>): AssetNfcScannerFragment_Factory = AssetNfcScannerFragment_Factory(nfcHelper,
        scannerViewModelFactory)

    @JvmStatic
    public fun newInstance(nfcHelper: NFCHelper,
        scannerViewModelFactory: AssetsScannerViewModelFactory): AssetNfcScannerFragment =
        AssetNfcScannerFragment(nfcHelper, scannerViewModelFactory)
  }
}
