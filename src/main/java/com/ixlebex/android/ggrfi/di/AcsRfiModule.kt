/*
 * Contributes RFI-feature bindings to the project scope through Anvil. Most providers return a
 * repository that already lives on the ProjectContext's objectRepository. The filter holder,
 * search query holder and flag bearer are built here instead. Every provider is marked
 * ProjectScope, so within one project component each binding is created once and shared by all of
 * its consumers.
 */
package com.ixlebex.android.ggrfi.di

import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.log.RfiFilterProjectScopeDataHolder
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.ggrfi.log.AcsRfiSearchQueryHolder
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiHiddenFilesRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiResponseRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiTypeRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRepository
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

@Module
@ContributesTo(ProjectScope::class)
class AcsRfiModule {

    /**
     * Returns the instance held by objectRepository instead of building one, so injected code and
     * other users of the same ProjectContext work with the same repository object.
     */
    @ProjectScope
    @Provides
    fun provideAcsCommentRepository(projectContext: ProjectContext): CommentRepository {
        return projectContext.objectRepository.commentRepository
    }

    @ProjectScope
    @Provides
    fun providesGGRfiRepository(projectContext: ProjectContext): RfiRepository {
        return projectContext.objectRepository.rfiRepository
    }

    @ProjectScope
    @Provides
    fun providesGGRfiRfiTypeRepository(projectContext: ProjectContext): RfiTypeRepository {
        return projectContext.objectRepository.rfiTypeRepository
    }

    @ProjectScope
    @Provides
    fun providesUserMeRepository(projectContext: ProjectContext): RfiUserMeRepository {
        return projectContext.objectRepository.rfiUserMeRepository
    }

    @ProjectScope
    @Provides
    fun providesRfiUserRepository(projectContext: ProjectContext): RfiUserRepository {
        return projectContext.objectRepository.rfiUserRepository
    }

    @ProjectScope
    @Provides
    fun providesRfiCustomAttributeRepository(projectContext: ProjectContext): RfiCustomAttributeRepository {
        return projectContext.objectRepository.rfiCustomAttributeRepository
    }

    /**
     * Created once per project component because it is scoped, so filter state set by one consumer
     * is seen by every other consumer in the same project. A new project component gets a separate
     * holder.
     */
    @ProjectScope
    @Provides
    fun providesRfiFilterHolder(): RfiFilterProjectScopeDataHolder {
        return RfiFilterProjectScopeDataHolder()
    }

    /**
     * Scoped the same way as the filter holder, so each project component has one shared search
     * query holder.
     */
    @ProjectScope
    @Provides
    fun provideRfiSearchQueryFilterHolder(): AcsRfiSearchQueryHolder {
        return AcsRfiSearchQueryHolder()
    }

    /**
     * Combines project-level and local flags into one bearer. ProjectFlags and LocalFlags must
     * also be bindable in this graph, or the component cannot be built.
     */
    @ProjectScope
    @Provides
    fun providesRfiFlagBearer(projectFlags: ProjectFlags, localFlags: LocalFlags): AcsRfiFlagBearer {
        return AcsRfiFlagBearer(projectFlags, localFlags)
    }

    /**
     * Like the other repository providers, this passes through the objectRepository's instance
     * rather than constructing one.
     */
    @ProjectScope
    @Provides
    fun provideRFIHiddenFilesRepository(projectContext: ProjectContext): RfiHiddenFilesRepository {
        return projectContext.objectRepository.rfiHiddenFilesRepository
    }

    @ProjectScope
    @Provides
    fun providesRfiResponseRepository(projectContext: ProjectContext): RfiResponseRepository {
        return projectContext.objectRepository.rfiResponsesRepository
    }
}
