/*
 * A Dagger module contributed to ProjectScope that binds GeoLocationNavigationImpl as
 * GeoLocationFacade. Injecting the facade in that scope therefore yields this implementation.
 */
package com.ixlebex.android.features.locations

import com.ixlebex.android.components.navigation.facades.GeoLocationFacade
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module(includes = [])
@ContributesTo(scope = ProjectScope::class)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = GeoLocationNavigationImpl::class,
  rank = Int.MIN_VALUE
)
public interface GeoLocationNavigationImpl_GeoLocationFacade_ProjectScope_BindingModule_300de6b1 {
  @Binds
  public fun bindGeoLocationFacade(real: GeoLocationNavigationImpl): GeoLocationFacade
}
