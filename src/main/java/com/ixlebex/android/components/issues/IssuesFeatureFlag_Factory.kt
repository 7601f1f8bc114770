/*
 * Builds an IssuesFeatureFlag for the dependency graph by resolving a ProjectFlags and a
 * LocalFlags from their providers and passing both to the constructor.
 */
package com.ixlebex.android.components.issues

import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import dagger.internal.Factory
import javax.inject.Provider

public class IssuesFeatureFlag_Factory(
  private val projectFlags: Provider<ProjectFlags>,
  private val localFlags: Provider<LocalFlags>,
) : Factory<IssuesFeatureFlag> {
  /**
   * The providers are resolved again on every call, and newInstance always calls the constructor,
   * so each get returns a separate IssuesFeatureFlag.
   */
  override fun `get`(): IssuesFeatureFlag = newInstance(projectFlags.get(), localFlags.get())

  public companion object {
    @JvmStatic
    public fun create(projectFlags: Provider<ProjectFlags>, localFlags: Provider<LocalFlags>):
        IssuesFeatureFlag_Factory = IssuesFeatureFlag_Factory(projectFlags, localFlags)

    @JvmStatic
    public fun newInstance(projectFlags: ProjectFlags, localFlags: LocalFlags): IssuesFeatureFlag =
        IssuesFeatureFlag(projectFlags, localFlags)
  }
}
