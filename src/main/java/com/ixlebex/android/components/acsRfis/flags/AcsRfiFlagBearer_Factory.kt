/*
 * Builds AcsRfiFlagBearer for Dagger from two Providers. Each get takes ProjectFlags and
 * LocalFlags from them and makes a new bearer, so the flags are read again on every call.
 */
package com.ixlebex.android.components.acsRfis.flags

import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class AcsRfiFlagBearer_Factory(
  private val projectFlags: Provider<ProjectFlags>,
  private val localFlags: Provider<LocalFlags>
) : Factory<AcsRfiFlagBearer> {
  override fun get(): AcsRfiFlagBearer =
      newInstance(projectFlags.get(), localFlags.get())

  companion object {
    @JvmStatic
    fun create(projectFlags: Provider<ProjectFlags>, localFlags: Provider<LocalFlags>):
        AcsRfiFlagBearer_Factory = AcsRfiFlagBearer_Factory(projectFlags, localFlags)

    // Bypasses the Providers so callers can pass the flag stores directly.
    @JvmStatic
    fun newInstance(projectFlags: ProjectFlags, localFlags: LocalFlags): AcsRfiFlagBearer =
        AcsRfiFlagBearer(projectFlags, localFlags)
  }
}
