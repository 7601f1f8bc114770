/*
 * Holds two project-level document flags, for public link sharing and full folder paths.
 */
package com.ixlebex.pgfoundation.feature.documents.models

data class ProjectDocumentsSettingsModel(
        val publicLinkSharingEnabled: Boolean,
        val folderFullPathEnabled: Boolean
)
