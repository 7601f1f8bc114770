/*
 * Supplies the RfiUserMeRepository for a ProjectContext through AcsRfiModule. create() stores the
 * module and the context provider. get() resolves the context each time, calls the module's
 * providesUserMeRepository and rejects a null return.
 */
package com.ixlebex.android.ggrfi.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class AcsRfiModule_ProvidesUserMeRepositoryFactory(
  private val module: AcsRfiModule,
  private val projectContext: Provider<ProjectContext>,
) : Factory<RfiUserMeRepository> {
  /**
   * Resolving the provider here defers the ProjectContext lookup until a repository is actually
   * requested.
   */
  override fun `get`(): RfiUserMeRepository = providesUserMeRepository(module,
      projectContext.get())

  public companion object {
    @JvmStatic
    public fun create(module: AcsRfiModule, projectContext: Provider<ProjectContext>):
        AcsRfiModule_ProvidesUserMeRepositoryFactory =
        AcsRfiModule_ProvidesUserMeRepositoryFactory(module, projectContext)

    // Null from the module stops here with an exception that carries the message below.
    @JvmStatic
    public fun providesUserMeRepository(module: AcsRfiModule, projectContext: ProjectContext):
        RfiUserMeRepository = Preconditions.checkNotNull(
            module.providesUserMeRepository(projectContext),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
