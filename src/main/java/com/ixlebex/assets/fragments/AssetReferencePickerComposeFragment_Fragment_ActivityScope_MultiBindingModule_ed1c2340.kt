/*
 * Adds AssetReferencePickerComposeFragment to the ActivityScope map of Fragment bindings, keyed by
 * its class.
 */
package com.ixlebex.assets.fragments

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(isMultibinding = true,
    originClass = AssetReferencePickerComposeFragment::class)
@ContributesTo(ActivityScope::class)
public interface AssetReferencePickerComposeFragment_Fragment_ActivityScope_MultiBindingModule_ed1c2340 {
  @Binds
  @IntoMap
  @FragmentKey(AssetReferencePickerComposeFragment::class)
  public fun bindFragment(real: AssetReferencePickerComposeFragment): Fragment
}
