/*
 * Dagger module, contributed to ActivityScope, that puts AssetNfcScannerFragment into a map of
 * Fragment bindings keyed by its class. Code holding that map can then create the fragment by
 * class, with its constructor dependencies injected.
 */
package com.ixlebex.assets.scanner.nfc

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = AssetNfcScannerFragment::class)
public interface AssetNfcScannerFragment_Fragment_ActivityScope_MultiBindingModule_c9d2d7bb {
  @Binds
  @IntoMap
  @FragmentKey(AssetNfcScannerFragment::class)
  public fun bindFragment(real: AssetNfcScannerFragment): Fragment
}
