/*
 * Contributes to ActivityScope a Dagger module that puts BarcodeScannerDialogFragment into the
 * Fragment map under its class key. Whatever reads that map can then get the dialog through its
 * injected constructor.
 */
package com.ixlebex.android.components.locations.scanner

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = BarcodeScannerDialogFragment::class)
public interface BarcodeScannerDialogFragment_Fragment_ActivityScope_MultiBindingModule_2122a5c0 {
  @Binds
  @IntoMap
  @FragmentKey(BarcodeScannerDialogFragment::class)
  public fun bindFragment(real: BarcodeScannerDialogFragment): Fragment
}
