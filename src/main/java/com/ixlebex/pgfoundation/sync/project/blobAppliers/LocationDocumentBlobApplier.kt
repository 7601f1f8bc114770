/*
 * Applies a downloaded location document sync response, where each model links a sheet history uid
 * to a location uid. An overwrite response clears the table first. Current links are then saved,
 * and deleted links are removed last.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sqldelight.project.LocationDocument
import com.ixlebex.pgfoundation.sync.types.location.LocationDocumentsResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.location.LocationDocumentJson

import kotlinx.serialization.KSerializer

class LocationDocumentBlobApplier(
    private val objectRepository: ProjectObjectRepository
): BlobApplier<GGStandardDownloadSyncResponseJson<LocationDocumentJson, LocationDocumentJson>> {
    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<LocationDocumentJson, LocationDocumentJson>> =
        LocationDocumentsResponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<LocationDocumentJson, LocationDocumentJson>) {
        val repository = objectRepository.internalLocationDocumentRepository

        if (response.overwrite) {
            repository.deleteAll()
        }

        // Rows are built from the uid and the node's locationUid, the same two fields that
        // identify the rows passed to delete below.
        repository.saveFromServer(
            response.current.models.map {
                LocationDocument(
                    sheetHistoryUid = it.uid,
                    locationUid = it.node.locationUid
                )
            }
        )

        // Deletion runs after saving, so a link listed as both current and deleted ends up
        // removed. An empty deleted list skips the repository call.
        if (response.deleted.uids.isNotEmpty()) {
            repository.delete(
                response.deleted.uids.map {
                    LocationDocument(
                        sheetHistoryUid = it.uid,
                        locationUid = it.node.locationUid
                    )
                }
            )
        }
    }
}
