/*
 * Registers AssetsListComposeFragment in the fragment map of the ActivityScope component, keyed by
 * its class through FragmentKey, so a lookup by that class in the map can create it. ContributesTo
 * merges this module into that component.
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
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = AssetsListComposeFragment::class)
public interface AssetsListComposeFragment_Fragment_ActivityScope_MultiBindingModule_0125e1be {
  @Binds
  @IntoMap
  @FragmentKey(clazz = AssetsListComposeFragment::class)
  public fun bindFragment(real: AssetsListComposeFragment): Fragment
}
