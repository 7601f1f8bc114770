/*
 * Adds LocationsContainerFragment to the ActivityScope graph as an entry in the Fragment map,
 * keyed by its class. Code that looks fragments up by class can then get it from the Dagger map.
 */
package com.ixlebex.android.locations.fragments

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
@InternalBindingMarker(
        isMultibinding = true,
        originClass = LocationsContainerFragment::class
)
interface LocationsContainerFragment_Fragment_ActivityScope_MultiBindingModule_20b8a166 {
  @Binds
  @IntoMap
  @FragmentKey(
          clazz = LocationsContainerFragment::class
  )
  /**
   * Creates no instance itself and uses whatever the graph provides for
   * LocationsContainerFragment, typed as Fragment.
   */
  fun bindFragment(real: LocationsContainerFragment):
          Fragment
}
