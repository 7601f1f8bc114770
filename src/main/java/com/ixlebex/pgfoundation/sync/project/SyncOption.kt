package com.ixlebex.pgfoundation.sync.project

/**
 * A collection of the [DownloadTask]s that represent "reading" sync status.
 */
internal val syncStatusTasks: Set<DownloadTask>
    get() = setOf(
        DownloadTask.PROJECT_SYNC_STATUS,
        DownloadTask.RELATIONSHIP_SYNC_STATUS,
        DownloadTask.GG_PHOTO_TAG_SYNC_STATUS,
    )

/**
 * A collection of the lightweight [DownloadTask]s that sync without sync tokens.
 */
internal val lightweightSyncTasksWithoutSyncTokens: Set<DownloadTask>
    get() = setOf(
        DownloadTask.PROJECT_DOCUMENTS_SETTINGS_FAKE_SYNC_STATUS,
        DownloadTask.SHEET_PERMISSION,
        DownloadTask.PROJECT_SHEETS_SETTINGS
    )
