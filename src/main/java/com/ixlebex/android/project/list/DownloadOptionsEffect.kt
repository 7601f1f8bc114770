/*
 * Effects for download options: setting up the options of a project, or saving its asset FTS
 * preference.
 */
package com.ixlebex.android.project.list

import com.ixlebex.pgfoundation.ProjectUid

sealed interface DownloadOptionsEffect {

    data class InitializeDownloadOptions(val projectUid: ProjectUid) : DownloadOptionsEffect

    /**
     * Carries the project and whether the asset FTS preference is on or off.
     */
    data class SaveAssetFTSPreference(
        val projectUid: ProjectUid,
        val enabled: Boolean
    ) : DownloadOptionsEffect
}
