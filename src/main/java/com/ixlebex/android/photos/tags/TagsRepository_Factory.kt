/*
 * Supplies TagsRepository instances for dependency injection. Each get call pulls one value from
 * every one of the nine providers and passes them to newInstance in constructor order. The create
 * method only stores the providers without resolving any of them, so dependencies are looked up on
 * every get call. Whether the resolved values are shared between repositories depends on how those
 * providers are scoped. The newInstance method also lets callers build a repository directly from
 * values they have already resolved.
 */
package com.ixlebex.android.photos.tags

import android.content.Context
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoTagRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PGPhotoTagRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository
import dagger.internal.Factory
import javax.inject.Provider

class TagsRepository_Factory(
  private val context: Provider<Context>,
  private val projectMode: Provider<ProjectMode>,
  private val projectFlags: Provider<ProjectFlags>,
  private val pgTagsRepository: Provider<PGPhotoTagRepository>,
  private val ggTagsRepository: Provider<GGPhotoTagRepository>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val ggPhotoRepository: Provider<GGPhotoRepository>,
  private val photoRepository: Provider<PhotoRepository>,
  private val syncOperationStringProvider: Provider<SyncOperationStringProvider>
) : Factory<TagsRepository> {
  /**
   * Every call constructs a new TagsRepository; the factory itself keeps no instance between
   * calls.
   */
  override fun `get`(): TagsRepository = newInstance(context.get(), projectMode.get(),
      projectFlags.get(), pgTagsRepository.get(), ggTagsRepository.get(), analytics.get(),
      ggPhotoRepository.get(), photoRepository.get(), syncOperationStringProvider.get())

  companion object {
    // @JvmStatic exposes these companion methods as static methods on the class, so Java callers
    // can reach them without going through Companion.
    @JvmStatic
    fun create(
      context: Provider<Context>,
      projectMode: Provider<ProjectMode>,
      projectFlags: Provider<ProjectFlags>,
      pgTagsRepository: Provider<PGPhotoTagRepository>,
      ggTagsRepository: Provider<GGPhotoTagRepository>,
      analytics: Provider<ProjectScopedAnalyticsDatasource>,
      ggPhotoRepository: Provider<GGPhotoRepository>,
      photoRepository: Provider<PhotoRepository>,
      syncOperationStringProvider: Provider<SyncOperationStringProvider>
    ): TagsRepository_Factory = TagsRepository_Factory(context, projectMode, projectFlags,
        pgTagsRepository, ggTagsRepository, analytics, ggPhotoRepository, photoRepository,
        syncOperationStringProvider)

    // The argument order mirrors the TagsRepository constructor. The PG and GG tag repositories
    // have different types, so swapping them here would not compile.
    @JvmStatic
    fun newInstance(
      context: Context,
      projectMode: ProjectMode,
      projectFlags: ProjectFlags,
      pgTagsRepository: PGPhotoTagRepository,
      ggTagsRepository: GGPhotoTagRepository,
      analytics: ProjectScopedAnalyticsDatasource,
      ggPhotoRepository: GGPhotoRepository,
      photoRepository: PhotoRepository,
      syncOperationStringProvider: SyncOperationStringProvider
    ): TagsRepository = TagsRepository(context, projectMode, projectFlags, pgTagsRepository,
        ggTagsRepository, analytics, ggPhotoRepository, photoRepository, syncOperationStringProvider)
  }
}
