/*
 * Writes the project's document-sharing settings from a sync response into the global settings
 * store, under the current project's uid.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sqldelight.global.ProjectDocumentsSettings
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.sheets.syncStatus.ProjectDocumentsSettingsJson

import kotlinx.serialization.KSerializer

class ProjectDocumentSettingsBlobApplier(
    private val repository: GlobalObjectRepositoryImpl,
    private val projectRepository: ProjectObjectRepository
) : BlobApplier<ProjectDocumentsSettingsJson> {

    override val serializer: KSerializer<ProjectDocumentsSettingsJson> =
        ProjectDocumentsSettingsJson.Companion.serializer()

    override fun saveResponse(response: ProjectDocumentsSettingsJson) {
        // Both flags come straight from the response, so each call replaces the stored values for
        // this project instead of merging with them.
        repository.internalProjectDocumentsSettingsRepository.upsert(
            ProjectDocumentsSettings(
                projectUid = projectRepository.projectUid,
                publicLinkSharingEnabled = response.publicLinkSharingEnabled,
                folderFullPathEnabled = response.folderFullPathEnabled
            )
        )
    }
}
