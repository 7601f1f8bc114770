/*
 * Contributes AssetsLocationsFilterFragment to the activity-scoped map of Fragment bindings keyed
 * by its class, matching the ContributesMultibinding annotation on the fragment. A class-keyed
 * fragment lookup in that graph can then create it.
 */
package com.ixlebex.assets.filters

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
@InternalBindingMarker(isMultibinding = true, originClass = AssetsLocationsFilterFragment::class)
interface AssetsLocationsFilterFragment_Fragment_ActivityScope_MultiBindingModule_ad77cb65 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = com.ixlebex.assets.filters.AssetsLocationsFilterFragment::class)
  fun bindFragment(real: AssetsLocationsFilterFragment): Fragment
}
