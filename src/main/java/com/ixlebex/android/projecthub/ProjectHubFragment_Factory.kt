/*
 * Builds ProjectHubFragment instances for Dagger by pulling one value from each of twelve
 * Providers and passing them to the fragment's constructor. get resolves every provider at call
 * time and hands the values to newInstance, while create only wraps a set of providers in a new
 * factory. The argument order in get and newInstance must match the ProjectHubFragment
 * constructor, because every value is passed by position.
 */
package com.ixlebex.android.projecthub

import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.core.photos.MediaIntentProvider
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.domain.repository.PhotoModelRepository
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.android.projecthub.viewmodel.factories.CreateProjectHubViewModelFactory
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.RegionEnvironment

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

/**
 * Holds providers rather than values, so each dependency is looked up only when get runs, not when
 * the factory is built.
 */
class ProjectHubFragment_Factory(
    private val viewModelFactory: Provider<CreateProjectHubViewModelFactory>,
    private val environment: Provider<RegionEnvironment>,
    private val resourceFetcher: Provider<IResourceFetcher>,
    private val projectUidArg: Provider<ProjectUid>,
    private val fileSystem: Provider<FileSystem>,
    private val mediaIntentProvider: Provider<MediaIntentProvider>,
    private val imageRequestIntentHandler: Provider<ImageRequestIntentHandler>,
    private val photoRepository: Provider<PhotoModelRepository>,
    private val tagsRepository: Provider<TagsRepository>,
    private val acsRfiFlagBearer: Provider<AcsRfiFlagBearer>,
    private val projectFlags: Provider<ProjectFlags>,
    private val entitlementsProvider: Provider<EntitlementsProvider>
) : Factory<ProjectHubFragment> {
    /**
     * Calls get on every provider on each invocation, so whether two fragments share an instance
     * depends on how that provider is bound. An exception from any provider propagates and no
     * fragment is returned.
     */
    override fun get(): ProjectHubFragment = newInstance(
    viewModelFactory.get(),
    environment.get(),
    resourceFetcher.get(),
    projectUidArg.get(),
    fileSystem.get(),
    mediaIntentProvider.get(),
    imageRequestIntentHandler.get(),
    photoRepository.get(),
    tagsRepository.get(),
    acsRfiFlagBearer.get(),
    projectFlags.get(),
    entitlementsProvider.get()
    )

    companion object {
        // Only stores the twelve providers, and none of them is invoked until get runs on the
        // returned factory.
        @JvmStatic
        fun create(
      viewModelFactory: Provider<CreateProjectHubViewModelFactory>,
      environment: Provider<RegionEnvironment>,
      resourceFetcher: Provider<IResourceFetcher>,
      projectUidArg: Provider<ProjectUid>,
      fileSystem: Provider<FileSystem>,
      mediaIntentProvider: Provider<MediaIntentProvider>,
      imageRequestIntentHandler: Provider<ImageRequestIntentHandler>,
      photoRepository: Provider<PhotoModelRepository>,
      tagsRepository: Provider<TagsRepository>,
      acsRfiFlagBearer: Provider<AcsRfiFlagBearer>,
      projectFlags: Provider<ProjectFlags>,
      entitlementsProvider: Provider<EntitlementsProvider>
        ): ProjectHubFragment_Factory = ProjectHubFragment_Factory(viewModelFactory, environment, resourceFetcher, projectUidArg, fileSystem, mediaIntentProvider, imageRequestIntentHandler, photoRepository, tagsRepository, acsRfiFlagBearer, projectFlags, entitlementsProvider)

        // Builds the fragment directly from values that are already resolved, which lets callers
        // skip providers entirely. @JvmStatic makes this method and create callable as static
        // methods from Java.
        @JvmStatic
        fun newInstance(
      viewModelFactory: CreateProjectHubViewModelFactory,
      environment: RegionEnvironment,
      resourceFetcher: IResourceFetcher,
      projectUidArg: ProjectUid,
      fileSystem: FileSystem,
      mediaIntentProvider: MediaIntentProvider,
      imageRequestIntentHandler: ImageRequestIntentHandler,
      photoRepository: PhotoModelRepository,
      tagsRepository: TagsRepository,
      acsRfiFlagBearer: AcsRfiFlagBearer,
      projectFlags: ProjectFlags,
      entitlementsProvider: EntitlementsProvider
        ): ProjectHubFragment =
          ProjectHubFragment(viewModelFactory, environment, resourceFetcher, projectUidArg, fileSystem, mediaIntentProvider, imageRequestIntentHandler, photoRepository, tagsRepository, acsRfiFlagBearer, projectFlags, entitlementsProvider)
    }
}
