/*
 * Records, per project uid, when that project was last synced, in a SQLDelight table. Writes build
 * a whole ProjectSyncInfo row and upsert it, either stamping the current time or clearing the time
 * to null. Reads wrap the generated queries in ListQuery or OneQuery and map each row to
 * ProjectSyncInfoModel through one private mapper. The queries object doubles as the transacter
 * for the base repository.
 */
package com.ixlebex.pgfoundation.sync_internal.sync.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.global.ProjectSyncInfo
import com.ixlebex.pgfoundation.sqldelight.global.ProjectSyncInfoQueries
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncInfoRepository
import com.ixlebex.pgfoundation.sync.types.projects.ProjectSyncInfoModel

class ProjectSyncInfoRepositoryImpl(
  private val projectSyncInfoQueries: ProjectSyncInfoQueries
) : BaseRepository<ProjectSyncInfo>(), ProjectSyncInfoRepository {
  override val transacter: Transacter = projectSyncInfoQueries

  override fun upsert(item: ProjectSyncInfo) {
    projectSyncInfoQueries.upsert(item)
  }

  /**
   * The time comes from AbsoluteDateTime.now() at call time, so it records when this method ran,
   * not when the sync began.
   */
  override fun setLastSync(projectUid: ProjectUid) {
    upsert(
      ProjectSyncInfo(
        uid = projectUid,
        lastSync = AbsoluteDateTime.now()
      )
    )
  }

  /**
   * Writes a row with a null lastSync instead of deleting the project's row.
   */
  fun removeLastSync(uid: ProjectUid) {
    upsert(
      ProjectSyncInfo(
        uid = uid,
        lastSync = null
      )
    )
  }

  override fun allSyncs(): ListQuery<ProjectSyncInfoModel> {
    return ListQuery(projectSyncInfoQueries.selectAll(mapper = ::projectSyncInfoModelMapper))
  }

  override fun syncForUid(
    projectUid: ProjectUid
  ): OneQuery<ProjectSyncInfoModel> {
    return OneQuery(
      projectSyncInfoQueries.forUid(
        projectUid = projectUid,
        mapper = ::projectSyncInfoModelMapper
      )
    )
  }

  /**
   * Shared by allSyncs and syncForUid so both return the same model shape; a null lastSync passes
   * through unchanged.
   */
  private fun projectSyncInfoModelMapper(
    uid: ProjectUid,
    lastSync: AbsoluteDateTime?
  ): ProjectSyncInfoModel {
    return ProjectSyncInfoModel(
      projectUid = uid,
      lastSync = lastSync
    )
  }
}
