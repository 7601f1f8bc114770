/*
 * Builds AssetBarcodeScannerFragment for Dagger. Each get() asks the Provider for an
 * AssetsScannerViewModelFactory and passes it to the fragment's constructor, so every call returns
 * a new fragment.
 */
package com.ixlebex.assets.scanner.barcode

import com.ixlebex.assets.viewmodels.factories.AssetsScannerViewModelFactory

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

public class AssetBarcodeScannerFragment_Factory(
  private val scannerViewModelFactory: Provider<AssetsScannerViewModelFactory>,
) : Factory<AssetBarcodeScannerFragment> {
  public override fun `get`(): AssetBarcodeScannerFragment =
      newInstance(scannerViewModelFactory.get())

  public companion object {
    // Wraps the given Provider without calling it; the Provider is read only when get() runs.
    @JvmStatic
    public fun create(scannerViewModelFactory: Provider<AssetsScannerViewModelFactory>):
        AssetBarcodeScannerFragment_Factory =
        AssetBarcodeScannerFragment_Factory(scannerViewModelFactory)

    // Builds a fragment directly from an existing factory, with no Provider involved.
    @JvmStatic
    public fun newInstance(scannerViewModelFactory: AssetsScannerViewModelFactory):
        AssetBarcodeScannerFragment = AssetBarcodeScannerFragment(scannerViewModelFactory)
  }
}
