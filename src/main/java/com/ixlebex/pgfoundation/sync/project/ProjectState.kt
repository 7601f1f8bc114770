package com.ixlebex.pgfoundation.sync.project

/**
 * What a project's row in the project list shows while the project is in the cloud, on the device,
 * or syncing (blocking entry or not): the progress bar, the project icon, whether the texts are
 * enabled, and whether the options menu and the red update badge may show.
 */
enum class ProjectState(
    val progressState: ProgressState,
    val projectIcon: ProjectIcon,
    val textEnabled: Boolean,
    val showDotMenu: Boolean,
    val canShowRedBadge: Boolean,
) {
    IN_THE_CLOUD(ProgressState.Hidden, ProjectIcon.ICON_DOWNLOAD_GRAY, true, false, false),
    ON_DEVICE_BLOCKING_SYNC(
        ProgressState.Visible(ProgressState.Visible.DescriptionText.BLOCKING),
        ProjectIcon.INDETERMINATE_PROGRESS_BAR, false, false, false
    ),
    ON_DEVICE_NON_BLOCKING_SYNC(
        ProgressState.Visible(ProgressState.Visible.DescriptionText.NON_BLOCKING),
        ProjectIcon.ICON_BUILDING, true, true, false
    ),
    ON_DEVICE(ProgressState.Hidden, ProjectIcon.ICON_BUILDING, true, true, true);

    sealed class ProgressState {
        object Hidden : ProgressState()

        data class Visible(val descriptionText: DescriptionText) : ProgressState() {
            enum class DescriptionText {
                BLOCKING,
                NON_BLOCKING,
            }

            /** Download progress in tenths of a percent, as [ProjectStateV2.ProgressStateV2.calculateProgress]. */
            fun calculateProgress(
                downloadTaskProgress: Int,
                downloadTaskTotal: Int,
                binaryProgress: Int,
                binaryTotal: Int,
            ): Int = ProjectStateV2.ProgressStateV2.calculateProgress(
                downloadTaskProgress, downloadTaskTotal, binaryProgress, binaryTotal
            )
        }
    }

    enum class ProjectIcon {
        INDETERMINATE_PROGRESS_BAR,
        ICON_BUILDING,
        ICON_DOWNLOAD_GRAY,
    }

    companion object {
        /**
         * A project not on the device is in the cloud. A running sync blocks or not as its status
         * says; binaries still downloading show as a non-blocking sync.
         */
        fun getState(
            isOnDevice: Boolean,
            projectSyncStatus: ProjectSyncStatus,
            isBrdRunning: Boolean,
        ): ProjectState = when {
            !isOnDevice -> IN_THE_CLOUD
            projectSyncStatus is ProjectSyncStatus.Syncing.NonBlocking -> ON_DEVICE_NON_BLOCKING_SYNC
            projectSyncStatus is ProjectSyncStatus.Syncing -> ON_DEVICE_BLOCKING_SYNC
            isBrdRunning -> ON_DEVICE_NON_BLOCKING_SYNC
            else -> ON_DEVICE
        }
    }
}
