/*
 * Dagger factory for Preferences: get takes a value from both the Application and
 * ProjectOnDeviceState providers each time and builds a new Preferences with them.
 */
package com.ixlebex.android.io.preferences

import android.app.Application
import com.ixlebex.android.domain.sync.ProjectOnDeviceState
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class Preferences_Factory(
  private val application: Provider<Application>,
  private val projectOnDeviceState: Provider<ProjectOnDeviceState>
) : Factory<Preferences> {
  override fun get(): Preferences = newInstance(application.get(), projectOnDeviceState.get())

  companion object {
    // create only stores the providers; nothing is resolved until get is called.
    @JvmStatic
    fun create(application: Provider<Application>,
        projectOnDeviceState: Provider<ProjectOnDeviceState>): Preferences_Factory =
        Preferences_Factory(application, projectOnDeviceState)

    @JvmStatic
    fun newInstance(application: Application, projectOnDeviceState: ProjectOnDeviceState): Preferences =
        Preferences(application, projectOnDeviceState)
  }
}
