/*
 * Produces an RfiUserRepository for the current ProjectContext by forwarding to AcsRfiModule. The
 * context provider is read on each get(), and the module's return value is checked for null before
 * it goes back to the caller.
 */
package com.ixlebex.android.ggrfi.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class AcsRfiModule_ProvidesRfiUserRepositoryFactory(
  private val module: AcsRfiModule,
  private val projectContext: Provider<ProjectContext>,
) : Factory<RfiUserRepository> {
  /**
   * Delegates to the static method so that both paths share the same null check.
   */
  override fun `get`(): RfiUserRepository = providesRfiUserRepository(module, projectContext.get())

  public companion object {
    @JvmStatic
    public fun create(module: AcsRfiModule, projectContext: Provider<ProjectContext>):
        AcsRfiModule_ProvidesRfiUserRepositoryFactory =
        AcsRfiModule_ProvidesRfiUserRepositoryFactory(module, projectContext)

    // The module's result is returned unchanged when it is non-null. A null result throws a
    // NullPointerException.
    @JvmStatic
    public fun providesRfiUserRepository(module: AcsRfiModule, projectContext: ProjectContext):
        RfiUserRepository = Preconditions.checkNotNull(
            module.providesRfiUserRepository(projectContext),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
