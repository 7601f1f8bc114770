/*
 * Dagger factory that builds FormsFeatureFlags from providers of ProjectFlags and ProjectMode.
 */
package com.ixlebex.android.forms.domain

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import dagger.internal.Factory
import javax.inject.Provider

class FormsFeatureFlags_Factory(
  private val flags: Provider<ProjectFlags>,
  private val projectMode: Provider<ProjectMode>
) : Factory<FormsFeatureFlags> {
  /**
   * Calls both providers on each get, so every call constructs a new FormsFeatureFlags with its
   * own unread lazy values.
   */
  public override fun `get`(): FormsFeatureFlags = newInstance(flags.get(), projectMode.get())

  public companion object {
    @JvmStatic
    public fun create(flags: Provider<ProjectFlags>, projectMode: Provider<ProjectMode>):
        FormsFeatureFlags_Factory = FormsFeatureFlags_Factory(flags, projectMode)

    // Constructs directly from already-resolved values, skipping the providers.
    @JvmStatic
    public fun newInstance(flags: ProjectFlags, projectMode: ProjectMode): FormsFeatureFlags =
        FormsFeatureFlags(flags, projectMode)
  }
}
