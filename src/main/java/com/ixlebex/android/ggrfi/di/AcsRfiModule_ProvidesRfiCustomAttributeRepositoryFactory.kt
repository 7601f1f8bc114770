/*
 * Supplies an RfiCustomAttributeRepository by delegating to AcsRfiModule. The ProjectContext
 * provider is resolved inside get(), not in create(), so building the factory touches nothing.
 * Each get() call asks the module again and keeps no result.
 */
package com.ixlebex.android.ggrfi.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiCustomAttributeRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class AcsRfiModule_ProvidesRfiCustomAttributeRepositoryFactory(
  private val module: AcsRfiModule,
  private val projectContext: Provider<ProjectContext>,
) : Factory<RfiCustomAttributeRepository> {
  /**
   * The context is read from its provider at call time, so each call passes the module whatever
   * the provider returns right then.
   */
  override fun `get`(): RfiCustomAttributeRepository =
      providesRfiCustomAttributeRepository(module, projectContext.get())

  public companion object {
    @JvmStatic
    public fun create(module: AcsRfiModule, projectContext: Provider<ProjectContext>):
        AcsRfiModule_ProvidesRfiCustomAttributeRepositoryFactory =
        AcsRfiModule_ProvidesRfiCustomAttributeRepositoryFactory(module, projectContext)

    // Throws a NullPointerException with the given message if the module returns null, so a null
    // can't escape through the non-null return type.
    @JvmStatic
    public fun providesRfiCustomAttributeRepository(
      module: AcsRfiModule,
      projectContext: ProjectContext,
    ): RfiCustomAttributeRepository = Preconditions.checkNotNull(
        module.providesRfiCustomAttributeRepository(projectContext),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
