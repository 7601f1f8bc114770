/*
 * Builds PlaceMeUpdater instances for dependency injection in the form Dagger factories take,
 * resolving the project flags provider only on request.
 */
package com.ixlebex.android.components.placeMe

import com.ixlebex.android.domain.flags.ProjectFlags
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class PlaceMeUpdater_Factory(
  private val projectFlags: Provider<ProjectFlags>) : Factory<PlaceMeUpdater> {

  override fun get(): PlaceMeUpdater {
    // Resolves the provider again and builds a new updater on every call.
    return newInstance(projectFlags.get())
  }

  companion object {
    @JvmStatic
    fun create(projectFlags: Provider<ProjectFlags>) : PlaceMeUpdater_Factory {
      return PlaceMeUpdater_Factory(projectFlags)
    }

    @JvmStatic
    fun newInstance(projectFlags: ProjectFlags) : PlaceMeUpdater {
      // Builds an updater directly from flags that are already resolved.
      return PlaceMeUpdater(projectFlags)
    }
  }
}
