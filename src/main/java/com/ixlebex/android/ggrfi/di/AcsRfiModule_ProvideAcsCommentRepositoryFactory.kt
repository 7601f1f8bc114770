/*
 * Dagger factory that exposes AcsRfiModule.provideAcsCommentRepository. Its get method takes the
 * ProjectContext from the Provider on every call and passes it to the static helper. The helper
 * calls the module and rejects a null result.
 */
package com.ixlebex.android.ggrfi.di

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class AcsRfiModule_ProvideAcsCommentRepositoryFactory(
    private val module: AcsRfiModule,
    private val projectContext: Provider<ProjectContext>,
) : Factory<CommentRepository> {
    /**
     * The context is resolved only when get runs, so constructing the factory does not itself
     * request a ProjectContext.
     */
    override fun get(): CommentRepository = provideAcsCommentRepository(module,
        projectContext.get())

    public companion object {
        @JvmStatic
        public fun create(module: AcsRfiModule, projectContext: Provider<ProjectContext>):
            AcsRfiModule_ProvideAcsCommentRepositoryFactory =
                AcsRfiModule_ProvideAcsCommentRepositoryFactory(module, projectContext)

        // checkNotNull throws with the given message if the module returns null, so a null
        // repository never reaches consumers.
        @JvmStatic
        public fun provideAcsCommentRepository(module: AcsRfiModule, projectContext: ProjectContext):
            CommentRepository =
                Preconditions.checkNotNull(module.provideAcsCommentRepository(projectContext),
                    "Cannot return null from a non-@Nullable @Provides method")
    }
}
