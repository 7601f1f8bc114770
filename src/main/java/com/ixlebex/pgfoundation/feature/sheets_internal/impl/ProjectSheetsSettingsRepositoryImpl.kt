/*
 * Stores and reads per-project sheets settings through the generated SQLDelight queries, which
 * also act as the base repository's transacter. Reads wrap the generated query in OneQuery, and
 * mapper turns each row into a ProjectSheetsSettingsModel. deleteByUid first checks whether
 * settings exist, then deletes and reads the changed-row count inside one transaction.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.ProjectSheetsSettingsModel
import com.ixlebex.pgfoundation.feature.sheets.repositories.ProjectSheetsSettingsRepository
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.global.ProjectSheetsSettings
import com.ixlebex.pgfoundation.sqldelight.global.ProjectSheetsSettingsQueries

internal class ProjectSheetsSettingsRepositoryImpl(
  private val projectSheetsSettingsQueries: ProjectSheetsSettingsQueries
) : BaseRepository<ProjectSheetsSettings>(), ProjectSheetsSettingsRepository {

  /**
   * The queries object itself is the Transacter, so transactions run on the same database the
   * queries use.
   */
  override val transacter: Transacter = projectSheetsSettingsQueries

  override fun upsert(item: ProjectSheetsSettings) = projectSheetsSettingsQueries.upsert(item)

  override fun getByProjectUid(projectUid: ProjectUid): OneQuery<ProjectSheetsSettingsModel> =
    OneQuery(
      projectSheetsSettingsQueries.selectByUid(
        projectUid,
        mapper = ::mapper
      )
    )

  fun deleteByUid(projectUid: ProjectUid): Boolean {
    // Set from inside the transaction lambda because the lambda's result is not returned here.
    var successful = false

    val sheetSettingsExist = OneQuery(
        projectSheetsSettingsQueries.getSetingExists(
            projectUid
        )
    ).single()

    // Nothing stored for this project counts as a successful delete.
    if (!sheetSettingsExist) return true

    transacter.transaction {
      projectSheetsSettingsQueries.deleteByUid(projectUid)
      // Reading changes() right after the delete, in the same transaction, ties the count to this
      // delete; zero rows changed gives false.
      successful = OneQuery(projectSheetsSettingsQueries.changes()).single() > 0
    }
    return successful
  }

  /**
   * Parameter order has to follow the column order of selectByUid, which passes each row's values
   * here positionally.
   */
  private fun mapper(
    projectUid: ProjectUid,
    collectionEnabled: Boolean,
    collectionsCount: Int
  ): ProjectSheetsSettingsModel =
    ProjectSheetsSettingsModel(
      projectUid,
      collectionEnabled,
      collectionsCount
    )
}
