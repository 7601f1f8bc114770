/*
 * Supplies LocationLinksFragment instances to Dagger through constructor injection. The class
 * keeps one Provider for each of the seven constructor dependencies. get() resolves them in
 * constructor order and hands them to newInstance, which calls the fragment's constructor. create
 * only stores the providers, so no dependency is looked up until a fragment is requested.
 */
package com.ixlebex.android.locations.links

import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.components.sync.InProjectSyncStarter
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.locations.navigation.LocationsNavigation
import com.ixlebex.pgfoundation.ProjectContext
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Providers are held instead of values, so each fragment gets whatever its providers return at the
 * moment get() is called.
 */
public class LocationLinksFragment_Factory(
  private val linksMobiusFactory: Provider<LinksMobius.Factory>,
  private val eventsListener: Provider<LocationsLbsEvents>,
  private val locationsNavigation: Provider<LocationsNavigation>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val inProjectSyncStarter: Provider<InProjectSyncStarter>,
  private val localFlags: Provider<LocalFlags>,
  private val projectContext: Provider<ProjectContext>
) : Factory<LocationLinksFragment> {
  /**
   * Every call builds a new fragment, so callers of this factory never share one.
   */
  public override fun `get`(): LocationLinksFragment = newInstance(linksMobiusFactory.get(),
      eventsListener.get(), locationsNavigation.get(), analytics.get(), inProjectSyncStarter.get(),
      localFlags.get(), projectContext.get())

  public companion object {
    @JvmStatic
    public fun create(
      linksMobiusFactory: Provider<LinksMobius.Factory>,
      eventsListener: Provider<LocationsLbsEvents>,
      locationsNavigation: Provider<LocationsNavigation>,
      analytics: Provider<ProjectScopedAnalyticsDatasource>,
      inProjectSyncStarter: Provider<InProjectSyncStarter>,
      localFlags: Provider<LocalFlags>,
      projectContext: Provider<ProjectContext>
    ): LocationLinksFragment_Factory = LocationLinksFragment_Factory(linksMobiusFactory,
        eventsListener, locationsNavigation, analytics, inProjectSyncStarter, localFlags,
        projectContext)

    // Arguments are passed by position. Reordering parameters here or in the fragment constructor
    // without changing the other would wire the wrong dependencies, and the compiler catches this
    // only where the types differ.
    @JvmStatic
    public fun newInstance(
      linksMobiusFactory: LinksMobius.Factory,
      eventsListener: LocationsLbsEvents,
      locationsNavigation: LocationsNavigation,
      analytics: ProjectScopedAnalyticsDatasource,
      inProjectSyncStarter: InProjectSyncStarter,
      localFlags: LocalFlags,
      projectContext: ProjectContext
    ): LocationLinksFragment = LocationLinksFragment(linksMobiusFactory, eventsListener,
        locationsNavigation, analytics, inProjectSyncStarter, localFlags, projectContext)
  }
}
