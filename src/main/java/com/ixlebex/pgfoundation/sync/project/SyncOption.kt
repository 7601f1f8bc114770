package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.domain.ProjectType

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

/** The app's download tasks that are built with the sync's binary download options (DownloadTaskRunner). */
private val tasksNeedingBinaryOptions: Set<DownloadTask>
    get() = setOf(
        DownloadTask.ANNOTATION_DIGEST, DownloadTask.MISSING_REFERENCES, DownloadTask.DOCUMENT, DownloadTask.PHOTO,
        DownloadTask.SHEET, DownloadTask.SNAPSHOT, DownloadTask.TASK
    )

/**
 * The kinds of project sync. Each names the tasks it asks for; SyncPlanGraph adds their
 * dependencies. The option's name is stored (sync markers, analytics), so renaming one orphans
 * them.
 */
enum class SyncOption(val downloadTasks: Set<DownloadTask>) {
    /** Every task. */
    FULL(DownloadTask.entries.toSet()),

    /** Only the sync-status reads and the lightweight tasks that have no sync token. */
    SYNC_STATUS(syncStatusTasks + lightweightSyncTasksWithoutSyncTokens),

    /** Every task that runs without binary download options, which the background sync passes none of. */
    BACKGROUND(DownloadTask.entries.filter { task ->
        (SyncPlanGraph.dependenciesFromDownloadTasks(setOf(task), ProjectType.IXLEBEX) + task).none { it in tasksNeedingBinaryOptions }
    }.toSet()),

    /** Only the relationships. */
    BACKGROUND_RELATIONSHIPS(setOf(DownloadTask.RELATIONSHIP)),

    /** The form sections that co-editors work on. */
    COEDIT_FORMS(setOf(DownloadTask.FORMS_SECTIONS)),

    /** The form comments. */
    FORMS_COMMENTS(setOf(DownloadTask.FORMS_COMMENTS)),

    /** Only the license data. */
    LICENSE(setOf(DownloadTask.LICENSE_DATA)),
}
