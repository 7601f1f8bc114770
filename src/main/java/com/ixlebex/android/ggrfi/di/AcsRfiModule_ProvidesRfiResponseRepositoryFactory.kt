/*
 * Turns AcsRfiModule's response-repository method into a Factory keyed on ProjectContext. create()
 * only stores the module and provider. Every get() resolves the context, asks the module for a
 * repository and checks that the repository is not null.
 */
package com.ixlebex.android.ggrfi.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiResponseRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class AcsRfiModule_ProvidesRfiResponseRepositoryFactory(
  private val module: AcsRfiModule,
  private val projectContext: Provider<ProjectContext>,
) : Factory<RfiResponseRepository> {
  /**
   * No instance is cached here. Two calls make two module calls.
   */
  override fun `get`(): RfiResponseRepository = providesRfiResponseRepository(module,
      projectContext.get())

  public companion object {
    @JvmStatic
    public fun create(module: AcsRfiModule, projectContext: Provider<ProjectContext>):
        AcsRfiModule_ProvidesRfiResponseRepositoryFactory =
        AcsRfiModule_ProvidesRfiResponseRepositoryFactory(module, projectContext)

    // Wraps the module call so that a null result fails at once with the quoted message.
    @JvmStatic
    public fun providesRfiResponseRepository(module: AcsRfiModule, projectContext: ProjectContext):
        RfiResponseRepository = Preconditions.checkNotNull(
            module.providesRfiResponseRepository(projectContext),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
