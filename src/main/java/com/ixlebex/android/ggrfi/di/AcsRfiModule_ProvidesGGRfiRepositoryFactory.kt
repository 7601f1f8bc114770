/*
 * Dagger factory that exposes AcsRfiModule.providesGGRfiRepository. The get method resolves the
 * ProjectContext from its Provider on every call and passes it to the static helper.
 */
package com.ixlebex.android.ggrfi.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class AcsRfiModule_ProvidesGGRfiRepositoryFactory(
    private val module: AcsRfiModule,
    private val projectContext: Provider<ProjectContext>,
) : Factory<RfiRepository> {
    override fun get(): RfiRepository = providesGGRfiRepository(module, projectContext.get())

    public companion object {
        @JvmStatic
        public fun create(module: AcsRfiModule, projectContext: Provider<ProjectContext>):
            AcsRfiModule_ProvidesGGRfiRepositoryFactory =
                AcsRfiModule_ProvidesGGRfiRepositoryFactory(module, projectContext)

        // The helper calls the module method and wraps it in checkNotNull. A null return throws
        // with the given message, so consumers never receive a null repository.
        @JvmStatic
        public fun providesGGRfiRepository(module: AcsRfiModule, projectContext: ProjectContext):
            RfiRepository = Preconditions.checkNotNull(module.providesGGRfiRepository(projectContext),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
