package com.ixlebex.android.di.photos

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.ProjectFlag
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.photos.di.PhotoTagsEnabled
import com.ixlebex.pgfoundation.feature.attachments.repositories.AttachmentRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoTagRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PGPhotoTagRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

@ContributesTo(ProjectScope::class)
@Module
object ProjectScopedPhotoModule {

    /**
     * Each repository is taken from ProjectObjectRepository once and cached for the project
     * component's lifetime.
     */
    @ProjectScope
    @Provides
    fun providePgfPhotoRepository(objectRepository: ProjectObjectRepository): PhotoRepository =
        objectRepository.photoRepository

    @ProjectScope
    @Provides
    fun providePgfGGPhotoRepository(objectRepository: ProjectObjectRepository): GGPhotoRepository =
        objectRepository.ggPhotoRepository

    @ProjectScope
    @Provides
    fun providePgfAttachmentRepository(objectRepository: ProjectObjectRepository): AttachmentRepository =
        objectRepository.attachmentRepository

    @ProjectScope
    @Provides
    fun providePGPhotoTagsRepository(objectRepo: ProjectObjectRepository): PGPhotoTagRepository =
        objectRepo.pgPhotoTagRepository

    @ProjectScope
    @Provides
    fun provideGGPhotoTagsRepository(objectRepo: ProjectObjectRepository): GGPhotoTagRepository =
        objectRepo.ggPhotoTagRepository

    /**
     * The result is computed once per project component and cached. A later change to SVN_PG_TAGS
     * does not reach already-injected consumers until a new component exists. Example: IXLEBEX
     * with the flag off gives false, and any other mode gives true whatever the flag says.
     */
    @ProjectScope
    @Provides
    @PhotoTagsEnabled
    fun providePhotoTagsEnabled(projectMode: ProjectMode, projectFlags: ProjectFlags): Boolean =
        when (projectMode) {
            ProjectMode.IXLEBEX -> projectFlags.isEnabled(ProjectFlag.SVN_PG_TAGS)
            // Tags are always enabled outside IxleBex mode
            else -> true
        }
}
