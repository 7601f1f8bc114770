package com.ixlebex.assets.scanner.nfc

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

/**
 * Adds this binding to the ActivityScope component.
 */
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = AssetNfcScannerFragment::class)
public interface AssetNfcScannerFragment_Fragment_ActivityScope_MultiBindingModule_c9d2d7bb {
  /**
   * Puts the fragment into the Fragment multibinding keyed by its class, so it can be built with
   * its constructor dependencies.
   */
  @FragmentKey(AssetNfcScannerFragment::class)
  public fun bindFragment(real: AssetNfcScannerFragment): Fragment
}
