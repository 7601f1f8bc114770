/*
 * Dagger factory for the LocationsLbsEvents binding: get and the static provider both delegate to
 * LocationsModule, and checkNotNull rejects a null result with the given message.
 */
package com.ixlebex.android.locations.di

import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlin.jvm.JvmStatic

object LocationsModule_ProvideLocationsLbsEventsFactory : Factory<LocationsLbsEvents> {

  override fun get(): LocationsLbsEvents {
    return provideLocationsLbsEvents()
  }

  @JvmStatic
  fun create(): LocationsModule_ProvideLocationsLbsEventsFactory = this

  @JvmStatic
  public fun provideLocationsLbsEvents(): LocationsLbsEvents =
      Preconditions.checkNotNull(
          LocationsModule.provideLocationsLbsEvents(),
          "Cannot return null from a non-@Nullable @Provides method")
}
