/*
 * Builds AttachmentsComponentFragment instances for Dagger from five providers. get pulls one
 * value from each provider on every call and passes them to newInstance, so each call returns a
 * new fragment with no arguments bundle. Callers still have to run attachArguments on it. create
 * only wraps the providers, while newInstance calls the constructor directly with the parameters
 * in their declared order.
 */
package com.ixlebex.android.components.attachments.component.view

import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider

public class AttachmentsComponentFragment_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val dependencies: Provider<AttachmentsComponentDependencies>,
  private val projectFlag: Provider<ProjectFlags>,
  private val userFlags: Provider<UserFlags>,
  private val projectMode: Provider<ProjectMode>,
) : Factory<AttachmentsComponentFragment> {
  /**
   * Providers are read at call time rather than when the factory is created, so each provider
   * decides whether a value is shared or new.
   */
  override fun `get`(): AttachmentsComponentFragment = newInstance(projectUid.get(), dependencies.get(),
      projectFlag.get(), userFlags.get(), projectMode.get())

  public companion object {
    @JvmStatic
    public fun create(
      projectUid: Provider<ProjectUid>,
      dependencies: Provider<AttachmentsComponentDependencies>,
      projectFlag: Provider<ProjectFlags>,
      userFlags: Provider<UserFlags>,
      projectMode: Provider<ProjectMode>,
    ): AttachmentsComponentFragment_Factory = AttachmentsComponentFragment_Factory(projectUid,
        dependencies, projectFlag, userFlags, projectMode)

    @JvmStatic
    public fun newInstance(
      projectUid: ProjectUid,
      dependencies: AttachmentsComponentDependencies,
      projectFlag: ProjectFlags,
      userFlags: UserFlags,
      projectMode: ProjectMode,
    ): AttachmentsComponentFragment = AttachmentsComponentFragment(projectUid, dependencies,
        projectFlag, userFlags, projectMode)
  }
}
