/*
 * Saves a downloaded sheet settings response for one project in two places. It becomes a
 * ProjectSheetsSettings row in the global repository and a SheetsSettings value on the project
 * settings object. The download is a single page with no sync state.
 */
package com.ixlebex.pgfoundation.sheets.syncStatus

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain_internal.interfaces.ProjectSettingsInternal
import com.ixlebex.pgfoundation.domain_internal.interfaces.SheetsSettings
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.global.ProjectSheetsSettings
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.sheets.syncStatus.ProjectSheetsSettingsJson

internal class ProjectSheetsSettingsSyncResultManager(
    private val projectUid: ProjectUid,
    repository: GlobalObjectRepositoryImpl,
    private val projectSettings: ProjectSettingsInternal,
) : DownloadSyncResultManager<ProjectSheetsSettingsJson, Nothing, GlobalObjectRepositoryImpl>(
    repository
) {
    /**
     * Fetched once at construction; every saveResponse call writes through it.
     */
    private val projectSheetsSettingsRepository = repository.internalProjectSheetsSettingsRepository

    override val responseSerializer = ProjectSheetsSettingsJson.serializer()

    override fun resultFromResponse(
        response: ProjectSheetsSettingsJson,
        state: Nothing?
    ) = DownloadSyncResult.NoSyncState(
        hasMoreData = false,
        response = response,
    )

    override fun saveResponse(response: ProjectSheetsSettingsJson): SavedCounts {
        with(response) {
            // collectionsEnabled and collectionsCount are read from the response through the with
            // receiver.
            val dbObject = ProjectSheetsSettings(
                projectUid = projectUid,
                collectionsEnabled = collectionsEnabled,
                collectionsCount = collectionsCount,
            )
            projectSheetsSettingsRepository.upsert(dbObject)
            // Runs after the upsert and reads its values back from dbObject, so the project
            // settings receive exactly the values passed to the repository.
            projectSettings.updateSheetsSetting(
                SheetsSettings(dbObject.projectUid, dbObject.collectionsEnabled, dbObject.collectionsCount)
            )
        }

        // Each response is one settings record, so one update and no deletions are reported.
        return SavedCounts(newOrUpdatedCount = 1, deletedCount = 0, overwrite = false)
    }

    /**
     * Returns false for any response, so none is reported as empty.
     */
    override fun isResponseEmpty(response: ProjectSheetsSettingsJson): Boolean = false
}
