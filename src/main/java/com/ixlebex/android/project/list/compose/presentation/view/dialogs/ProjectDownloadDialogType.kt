/*
 * Defines the fixed set of project download dialog variants; each carries the project's uid and
 * name, and only the Ixlebex variant also holds a size string.
 */
package com.ixlebex.android.project.list.compose.presentation.view.dialogs

sealed class ProjectDownloadDialogType {
    /**
     * Declared here so that callers can read the uid and name without first checking which variant
     * they have.
     */
    abstract val projectUid: String
    abstract val projectName: String

    data class Ixlebex(
        override val projectUid: String,
        override val projectName: String,
        val projectSize: String,
    ) : ProjectDownloadDialogType()

    data class Build(
        override val projectUid: String,
        override val projectName: String,
    ) : ProjectDownloadDialogType()

    data class DeepLinkDownload(
        override val projectUid: String,
        override val projectName: String,
    ) : ProjectDownloadDialogType()
}
