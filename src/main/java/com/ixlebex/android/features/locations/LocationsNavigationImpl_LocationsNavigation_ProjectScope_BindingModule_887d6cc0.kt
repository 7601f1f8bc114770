/*
 * A Dagger module contributed to ProjectScope that binds LocationsNavigationImpl as
 * LocationsNavigation. That makes it the instance injected wherever the interface is requested in
 * this scope.
 */
package com.ixlebex.android.features.locations

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.locations.navigation.LocationsNavigation
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module(includes = [])
@ContributesTo(scope = ProjectScope::class)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = LocationsNavigationImpl::class,
  rank = Int.MIN_VALUE
)
public interface LocationsNavigationImpl_LocationsNavigation_ProjectScope_BindingModule_887d6cc0 {
  @Binds
  public fun bindLocationsNavigation(real: LocationsNavigationImpl): LocationsNavigation
}
