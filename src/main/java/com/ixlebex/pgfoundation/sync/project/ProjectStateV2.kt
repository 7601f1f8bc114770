package com.ixlebex.pgfoundation.sync.project

/**
 * What a Build project's row in the project list shows: whether the project is on the device, is
 * syncing (blocking entry or not), is refreshing its sync status, or has errors or updates. Each
 * state says which progress bar, action button and details the row shows.
 */
enum class ProjectStateV2(
    val progressState: ProgressStateV2,
    val actionButtonState: ActionButtonState,
    val showProjectSize: Boolean,
    val showDownloadIcon: Boolean,
    val showOptionsMenu: Boolean,
    val showLastSync: Boolean,
    val showProjectStatus: Boolean,
) {
    IN_THE_CLOUD(ProgressStateV2.HIDDEN, ActionButtonState.NONE, false, true, false, false, false),
    IN_PROGRESS_BLOCKING(ProgressStateV2.BLOCKING, ActionButtonState.NONE, false, false, false, false, false),
    IN_PROGRESS_NON_BLOCKING(ProgressStateV2.NON_BLOCKING, ActionButtonState.NONE, false, false, true, false, false),
    REFRESHING_SYNC_STATUS(ProgressStateV2.HIDDEN, ActionButtonState.NONE, true, false, true, true, true),
    SYNC_UP_TO_DATE(ProgressStateV2.HIDDEN, ActionButtonState.NONE, true, false, true, true, true),
    SYNC_UPDATES_AVAILABLE(ProgressStateV2.HIDDEN, ActionButtonState.SYNC, true, false, true, true, true),
    SYNC_ERRORS(ProgressStateV2.HIDDEN, ActionButtonState.VIEW_ERRORS, true, false, true, true, true);

    /** Whether the row shows download progress, and for which kind of sync. */
    enum class ProgressStateV2 {
        BLOCKING,
        NON_BLOCKING,
        HIDDEN;

        companion object {
            /** The progress bar's full value: tenths of a percent. */
            const val PROGRESS_MAX = 1000

            /**
             * The download progress in tenths of a percent (0 to [PROGRESS_MAX]): the download
             * tasks fill the first half and the binaries the second. A part with nothing to do
             * counts as done.
             */
            fun calculateProgress(
                downloadTaskProgress: Int,
                downloadTaskTotal: Int,
                binaryProgress: Int,
                binaryTotal: Int,
            ): Int {
                val half = PROGRESS_MAX / 2
                fun part(done: Int, total: Int): Int =
                    if (total <= 0) half else (half.toLong() * done.coerceIn(0, total) / total).toInt()
                return part(downloadTaskProgress, downloadTaskTotal) + part(binaryProgress, binaryTotal)
            }
        }
    }

    /** The button that the row offers. */
    enum class ActionButtonState {
        NONE,
        SYNC,
        VIEW_ERRORS,
    }

    /** The kind of sync that runs: a full sync, a sync-status refresh, or another. */
    enum class ActionSyncType {
        FULL,
        REFRESH,
        OTHER;

        companion object {
            fun getState(isFullSync: Boolean, isRefreshSyncType: Boolean): ActionSyncType = when {
                isFullSync -> FULL
                isRefreshSyncType -> REFRESH
                else -> OTHER
            }
        }
    }

    companion object {
        /**
         * The state of a project row. A project not on the device is in the cloud. While a sync
         * runs, a sync-status refresh shows as refreshing and any other sync as in progress,
         * blocking until its blocking tasks are done; binaries still downloading show as
         * non-blocking progress. Otherwise errors come before available updates.
         */
        fun getState(
            isOnDevice: Boolean,
            projectSyncStatus: ProjectSyncStatus,
            isBrdRunning: Boolean,
            hasUploadErrors: Boolean,
            hasDownloadErrors: Boolean,
            isProjectUpdateRequired: Boolean,
            actionType: ActionSyncType,
        ): ProjectStateV2 = when {
            !isOnDevice -> IN_THE_CLOUD
            projectSyncStatus is ProjectSyncStatus.Syncing && actionType == ActionSyncType.REFRESH -> REFRESHING_SYNC_STATUS
            projectSyncStatus is ProjectSyncStatus.Syncing.NonBlocking -> IN_PROGRESS_NON_BLOCKING
            projectSyncStatus is ProjectSyncStatus.Syncing -> IN_PROGRESS_BLOCKING
            isBrdRunning -> IN_PROGRESS_NON_BLOCKING
            hasUploadErrors || hasDownloadErrors -> SYNC_ERRORS
            isProjectUpdateRequired -> SYNC_UPDATES_AVAILABLE
            else -> SYNC_UP_TO_DATE
        }
    }
}
