/*
 * Dagger factory that exposes AcsRfiModule.providesGGRfiRfiTypeRepository. It follows the same
 * pattern as the other repository factories: the Provider is resolved in get, and the static
 * helper calls the module and checks the result for null.
 */
package com.ixlebex.android.ggrfi.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiTypeRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class AcsRfiModule_ProvidesGGRfiRfiTypeRepositoryFactory(
    private val module: AcsRfiModule,
    private val projectContext: Provider<ProjectContext>,
) : Factory<RfiTypeRepository> {
    /**
     * Resolving projectContext here, not in the constructor, means creating the factory does not
     * request a context until a type repository is actually needed.
     */
    override fun get(): RfiTypeRepository = providesGGRfiRfiTypeRepository(module,
        projectContext.get())

    public companion object {
        @JvmStatic
        public fun create(module: AcsRfiModule, projectContext: Provider<ProjectContext>):
            AcsRfiModule_ProvidesGGRfiRfiTypeRepositoryFactory =
                AcsRfiModule_ProvidesGGRfiRfiTypeRepositoryFactory(module, projectContext)

        // The helper can also be called without a factory instance. It still throws if the module
        // returns null.
        @JvmStatic
        public fun providesGGRfiRfiTypeRepository(module: AcsRfiModule,
            projectContext: ProjectContext): RfiTypeRepository =
                Preconditions.checkNotNull(module.providesGGRfiRfiTypeRepository(projectContext),
                    "Cannot return null from a non-@Nullable @Provides method")
    }
}
