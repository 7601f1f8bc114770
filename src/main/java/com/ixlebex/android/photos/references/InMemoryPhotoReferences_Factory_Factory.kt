/*
 * Supplies Dagger with InMemoryPhotoReferences.Factory objects built from nine dependencies. These
 * include the project UID, photo, reference and tag repositories, network and download access, the
 * file system, an Android Context and a sync string provider. create only stores the providers.
 * get() resolves all nine at call time and forwards them to newInstance, which calls the Factory
 * constructor. Every get() returns a new Factory, while the repositories and other services inside
 * it are shared or not as their own providers decide.
 */
package com.ixlebex.android.photos.references

import android.content.Context
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.nettasks.PGFoundationNetwork
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Keeps each dependency behind a Provider, so the project UID and the Context are read when get()
 * runs, not when this factory is built.
 */
class InMemoryPhotoReferences_Factory_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val photoRepository: Provider<GGPhotoRepository>,
  private val referenceRepository: Provider<ReferenceRepository>,
  private val tagsRepository: Provider<TagsRepository>,
  private val pgFoundationNetwork: Provider<PGFoundationNetwork>,
  private val binaryResourceDownloader: Provider<BinaryResourceDownloader>,
  private val fileSystem: Provider<FileSystem>,
  private val appContext: Provider<Context>,
  private val syncOperationStringProvider: Provider<SyncOperationStringProvider>
) : Factory<InMemoryPhotoReferences.Factory> {
  /**
   * Resolves each provider once per call and passes the values on unchanged, so a fresh Factory is
   * made every time.
   */
  override fun get(): InMemoryPhotoReferences.Factory {
    // The order here mirrors the Factory constructor's parameters exactly; because the parameter
    // types are all different, a mismatch fails to compile.
    return newInstance(
        projectUid.get(),
        photoRepository.get(),
        referenceRepository.get(),
        tagsRepository.get(),
        pgFoundationNetwork.get(),
        binaryResourceDownloader.get(),
        fileSystem.get(),
        appContext.get(),
        syncOperationStringProvider.get()
    )
  }

  /**
   * These static functions give one path that wraps providers and another that takes already
   * resolved values.
   */
  companion object {
    /**
     * Wraps the nine providers without calling any of them.
     */
    @JvmStatic
    fun create(
      projectUid: Provider<ProjectUid>,
      photoRepository: Provider<GGPhotoRepository>,
      referenceRepository: Provider<ReferenceRepository>,
      tagsRepository: Provider<TagsRepository>,
      pgFoundationNetwork: Provider<PGFoundationNetwork>,
      binaryResourceDownloader: Provider<BinaryResourceDownloader>,
      fileSystem: Provider<FileSystem>,
      appContext: Provider<Context>,
      syncOperationStringProvider: Provider<SyncOperationStringProvider>
    ): InMemoryPhotoReferences_Factory_Factory {
      return InMemoryPhotoReferences_Factory_Factory(
          projectUid,
          photoRepository,
          referenceRepository,
          tagsRepository,
          pgFoundationNetwork,
          binaryResourceDownloader,
          fileSystem,
          appContext,
          syncOperationStringProvider
      )
    }

    /**
     * Constructs the Factory from ready values; get() uses it after resolving its providers.
     */
    @JvmStatic
    fun newInstance(
      projectUid: ProjectUid,
      photoRepository: GGPhotoRepository,
      referenceRepository: ReferenceRepository,
      tagsRepository: TagsRepository,
      pgFoundationNetwork: PGFoundationNetwork,
      binaryResourceDownloader: BinaryResourceDownloader,
      fileSystem: FileSystem,
      appContext: Context,
      syncOperationStringProvider: SyncOperationStringProvider
    ): InMemoryPhotoReferences.Factory {
      return InMemoryPhotoReferences.Factory(
          projectUid,
          photoRepository,
          referenceRepository,
          tagsRepository,
          pgFoundationNetwork,
          binaryResourceDownloader,
          fileSystem,
          appContext,
          syncOperationStringProvider
      )
    }
  }
}
