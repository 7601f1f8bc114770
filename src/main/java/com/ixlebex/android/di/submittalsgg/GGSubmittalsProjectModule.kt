/*
 * Supplies the submittals data layer to the project-scoped component. Fourteen repositories are
 * taken from the object repository of the current ProjectContext, and three helpers are built
 * here: a filter holder, a search query holder and a downloader. Every provider carries
 * @ProjectScope, so Dagger calls each at most once per project component and hands the same
 * instance to every consumer in that project. Anvil merges this object into the component
 * contributed to ProjectScope. ProjectContext, ProjectUid, ProjectFlags, LocalFlags and
 * BinaryResourceDownloader must already be bound there.
 */
package com.ixlebex.android.di.submittalsgg

import com.ixlebex.android.acc.submittals.AccSubmittalsDownloader
import com.ixlebex.android.acc.submittals.log.GGSubmittalSearchQueryFilterHolder
import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalFilterHolder
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.features.submittalsgg.AccSubmittalsDownloaderImpl
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalAttachmentRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomTypeRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemActivityLogRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemTypeRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalResponseRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalRolesRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalSpecRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStatusRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStepRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalUserMeRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalV2AttachmentRepository
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

/**
 * Declared as an object, so Dagger uses its single instance instead of constructing the module.
 */
@Module
@ContributesTo(ProjectScope::class)
object GGSubmittalsProjectModule {

    @ProjectScope
    @Provides
    fun provideGGSubmittalItemRepository(projectContext: ProjectContext): GGSubmittalItemRepository {
        return projectContext.objectRepository.ggSubmittalItemRepository
    }

    @ProjectScope
    @Provides
    fun provideGGSubmittalStatusRepository(projectContext: ProjectContext): GGSubmittalStatusRepository {
        return projectContext.objectRepository.ggSubmittalStatusesRepository
    }

    @ProjectScope
    @Provides
    fun provideGGSubmittalResponseRepository(projectContext: ProjectContext): GGSubmittalResponseRepository {
        return projectContext.objectRepository.ggSubmittalResponseRepository
    }

    @ProjectScope
    @Provides
    fun provideGGSubmittalCustomResponseRepository(projectContext: ProjectContext): GGSubmittalCustomResponseRepository {
        return projectContext.objectRepository.ggSubmittalCustomResponseRepository
    }

    @ProjectScope
    @Provides
    fun provideGGSubmittalSpecRepository(projectContext: ProjectContext): GGSubmittalSpecRepository {
        return projectContext.objectRepository.ggSubmittalSpecRepository
    }

    @ProjectScope
    @Provides
    fun provideGGSubmittalItemTypeRepository(projectContext: ProjectContext): GGSubmittalItemTypeRepository {
        return projectContext.objectRepository.ggSubmittalItemTypeRepository
    }

    @ProjectScope
    @Provides
    fun provideGGSubmittalCustomTypeRepository(projectContext: ProjectContext): GGSubmittalCustomTypeRepository {
        return projectContext.objectRepository.ggSubmittalCustomTypeRepository
    }

    @ProjectScope
    @Provides
    fun provideGGSubmittalAttachmentRepository(projectContext: ProjectContext): GGSubmittalAttachmentRepository {
        return projectContext.objectRepository.ggSubmittalAttachmentRepository
    }

    /**
     * This V2 repository and the attachment repository above are separate types and separate
     * bindings. Both can be injected side by side, and this module implies no relation between
     * them.
     */
    @ProjectScope
    @Provides
    fun provideGGSubmittalV2AttachmentRepository(projectContext: ProjectContext): GGSubmittalV2AttachmentRepository {
        return projectContext.objectRepository.ggSubmittalV2AttachmentRepository
    }

    @ProjectScope
    @Provides
    fun provideGGSubmittalRolesRepository(projectContext: ProjectContext): GGSubmittalRolesRepository {
        return projectContext.objectRepository.ggSubmittalRolesRepository
    }

    @ProjectScope
    @Provides
    fun provideGGSubmittalUserMeRepository(projectContext: ProjectContext): GGSubmittalUserMeRepository {
        return projectContext.objectRepository.ggSubmittalUserMeRepository
    }

    @ProjectScope
    @Provides
    fun provideGGSubmittalItemActivityLogRepository(projectContext: ProjectContext): GGSubmittalItemActivityLogRepository {
        return projectContext.objectRepository.ggSubmittalItemActivityLogRepository
    }

    @ProjectScope
    @Provides
    fun provideGGSubmittalStepRepository(projectContext: ProjectContext): GGSubmittalStepRepository {
        return projectContext.objectRepository.ggSubmittalStepRepository
    }

    @ProjectScope
    @Provides
    fun provideGGSubmittalTaskRepository(projectContext: ProjectContext): GGSubmittalTaskRepository {
        return projectContext.objectRepository.ggSubmittalTaskRepository
    }

    /**
     * Unlike the repositories, this holder is constructed here rather than read from the
     * ProjectContext. The scope makes that construction happen once per project component, so any
     * state the holder keeps is shared by every consumer in that project and lasts as long as the
     * component does. ProjectFlags and LocalFlags are passed straight through to its constructor.
     */
    @ProjectScope
    @Provides
    fun provideGGSubmittalFilterHolder(
        projectFlags: ProjectFlags,
        localFlags: LocalFlags,
    ): GGSubmittalFilterHolder {
        return GGSubmittalFilterHolder(projectFlags, localFlags)
    }

    /**
     * Takes no inputs. The scope alone ensures that all injection points in a project receive the
     * same holder rather than separate ones.
     */
    @ProjectScope
    @Provides
    fun provideGGSubmittalSearchQueryFilterHolder(): GGSubmittalSearchQueryFilterHolder {
        return GGSubmittalSearchQueryFilterHolder()
    }

    /**
     * Binds the AccSubmittalsDownloader interface to AccSubmittalsDownloaderImpl, which receives
     * the project's ProjectUid and the BinaryResourceDownloader. Consumers depend only on the
     * interface, so replacing the implementation means changing just this return.
     */
    @ProjectScope
    @Provides
    fun provideAccSubmittalsDownloader(
        projectUid: ProjectUid,
        binaryResourceDownloader: BinaryResourceDownloader
    ): AccSubmittalsDownloader {
        return AccSubmittalsDownloaderImpl(projectUid, binaryResourceDownloader)
    }
}
