/*
 * Contributes a Dagger module to ActivityScope that puts AssetBarcodeScannerFragment into the map
 * of Fragment bindings, keyed by its class through FragmentKey.
 */
package com.ixlebex.assets.scanner.barcode

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Binds [AssetBarcodeScannerFragment] into the [Fragment] multibinding of the activity scope.
 */
@Module
@InternalBindingMarker(
  isMultibinding = true,
  originClass = AssetBarcodeScannerFragment::class
)
@ContributesTo(ActivityScope::class)
public interface AssetBarcodeScannerFragment_Fragment_ActivityScope_MultiBindingModule_dd007b45 {
  @IntoMap
  @FragmentKey(AssetBarcodeScannerFragment::class)
  @Binds
  public fun bindFragment(`real`: AssetBarcodeScannerFragment): Fragment
}
