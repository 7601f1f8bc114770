/*
 * Dagger factory that builds GeoLocationMapFragment from three providers: the GeoLocationMapMobius
 * factory, the GeoLocationFacade navigation and the project-scoped analytics source. get() pulls a
 * value from each provider when it is called and passes them in constructor order to newInstance,
 * which calls the constructor directly. create only wraps the providers and resolves nothing.
 */
package com.ixlebex.android.components.locations.geoLocation

import com.ixlebex.android.components.navigation.facades.GeoLocationFacade
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

public class GeoLocationMapFragment_Factory(
  private val geoLocationMobiusFactory: Provider<GeoLocationMapMobius.Factory>,
  private val geoLocationNavigation: Provider<GeoLocationFacade>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>
) : Factory<GeoLocationMapFragment> {
  /**
   * The providers are resolved again on each call, so each fragment gets whatever instances their
   * scopes supply.
   */
  public override fun `get`(): GeoLocationMapFragment = newInstance(geoLocationMobiusFactory.get(),
      geoLocationNavigation.get(), analytics.get())

  public companion object {
    @JvmStatic
    public fun create(
      geoLocationMobiusFactory: Provider<GeoLocationMapMobius.Factory>,
      geoLocationNavigation: Provider<GeoLocationFacade>,
      analytics: Provider<ProjectScopedAnalyticsDatasource>
    ): GeoLocationMapFragment_Factory = GeoLocationMapFragment_Factory(geoLocationMobiusFactory,
        geoLocationNavigation, analytics)

    @JvmStatic
    public fun newInstance(
      geoLocationMobiusFactory: GeoLocationMapMobius.Factory,
      geoLocationNavigation: GeoLocationFacade,
      analytics: ProjectScopedAnalyticsDatasource
    ): GeoLocationMapFragment = GeoLocationMapFragment(geoLocationMobiusFactory,
        geoLocationNavigation, analytics)
  }
}
