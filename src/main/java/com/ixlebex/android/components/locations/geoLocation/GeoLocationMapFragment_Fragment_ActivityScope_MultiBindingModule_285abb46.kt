/*
 * Dagger module contributed to ActivityScope that binds GeoLocationMapFragment into the map of
 * Fragment bindings, keyed by its class through FragmentKey.
 */
package com.ixlebex.android.components.locations.geoLocation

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
@InternalBindingMarker(originClass = GeoLocationMapFragment::class, isMultibinding = true)
interface GeoLocationMapFragment_Fragment_ActivityScope_MultiBindingModule_285abb46 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = GeoLocationMapFragment::class)
  fun bindFragment(real: GeoLocationMapFragment): Fragment
}
