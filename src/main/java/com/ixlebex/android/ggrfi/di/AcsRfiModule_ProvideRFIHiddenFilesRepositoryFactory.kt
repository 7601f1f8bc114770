/*
 * Dagger factory that exposes AcsRfiModule.provideRFIHiddenFilesRepository as a Factory. It holds
 * the module and a Provider of ProjectContext, and it defers all work to the static helper.
 */
package com.ixlebex.android.ggrfi.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiHiddenFilesRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class AcsRfiModule_ProvideRFIHiddenFilesRepositoryFactory(
    private val module: AcsRfiModule,
    private val projectContext: Provider<ProjectContext>,
) : Factory<RfiHiddenFilesRepository> {
    /**
     * The Provider is asked for a ProjectContext on every get rather than at construction, so each
     * call uses whatever context the Provider returns at that moment.
     */
    override fun get(): RfiHiddenFilesRepository = provideRFIHiddenFilesRepository(module,
        projectContext.get())

    public companion object {
        @JvmStatic
        public fun create(module: AcsRfiModule, projectContext: Provider<ProjectContext>):
            AcsRfiModule_ProvideRFIHiddenFilesRepositoryFactory =
                AcsRfiModule_ProvideRFIHiddenFilesRepositoryFactory(module, projectContext)

        // If the module returns null, the helper throws a NullPointerException with the given
        // message instead of handing null to injected code.
        @JvmStatic
        public fun provideRFIHiddenFilesRepository(module: AcsRfiModule,
            projectContext: ProjectContext): RfiHiddenFilesRepository =
                Preconditions.checkNotNull(module.provideRFIHiddenFilesRepository(projectContext),
                    "Cannot return null from a non-@Nullable @Provides method")
    }
}
