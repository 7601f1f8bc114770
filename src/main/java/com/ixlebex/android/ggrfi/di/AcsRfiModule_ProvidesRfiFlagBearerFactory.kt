/*
 * Builds an AcsRfiFlagBearer from project flags and local flags through AcsRfiModule. get()
 * resolves the ProjectFlags provider and then the LocalFlags provider, and passes both values to
 * the static provides method. That method calls the module and rejects a null result.
 */
package com.ixlebex.android.ggrfi.di

import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class AcsRfiModule_ProvidesRfiFlagBearerFactory(
  private val module: AcsRfiModule,
  private val projectFlags: Provider<ProjectFlags>,
  private val localFlags: Provider<LocalFlags>,
) : Factory<AcsRfiFlagBearer> {
  /**
   * Both providers are read before the module runs, so the module receives plain flag values
   * rather than providers.
   */
  override fun `get`(): AcsRfiFlagBearer = providesRfiFlagBearer(module, projectFlags.get(),
      localFlags.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: AcsRfiModule,
      projectFlags: Provider<ProjectFlags>,
      localFlags: Provider<LocalFlags>,
    ): AcsRfiModule_ProvidesRfiFlagBearerFactory = AcsRfiModule_ProvidesRfiFlagBearerFactory(module,
        projectFlags, localFlags)

    // Can also be called directly with flags already in hand. Any null the module returns becomes
    // a NullPointerException here.
    @JvmStatic
    public fun providesRfiFlagBearer(
      module: AcsRfiModule,
      projectFlags: ProjectFlags,
      localFlags: LocalFlags,
    ): AcsRfiFlagBearer = Preconditions.checkNotNull(
        module.providesRfiFlagBearer(projectFlags, localFlags),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
