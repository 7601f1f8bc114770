/*
 * Applies one page of the location listing to the local store. It builds GGLocation rows and,
 * while location document sync is off, the document links carried inside each location. The page
 * at offset 0 first wipes stored locations, so later pages only add to a fresh set. Whether
 * documents are wiped and saved here depends on isLocationDocsSyncEnabled.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sqldelight.project.LocationDocument
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.location.GGLocationJson
import com.ixlebex.pgfoundation.wire_internal.models.location.GGLocationResponseJson

import kotlinx.serialization.KSerializer

class LocationBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGLocationResponseJson> {
    override val serializer: KSerializer<GGLocationResponseJson> = GGLocationResponseJson.serializer()

    override fun saveResponse(
        response: GGLocationResponseJson
    ){
        // Read once up front, so the wipe, the collection and the save for this page all follow
        // the same setting.
        val isLocationDocsSyncEnabled = objectRepository.internalLocationDocumentRepository.isLocationDocsSyncEnabled()

        // Only the first page clears anything. A later page, for example one at offset 50, adds to
        // what earlier pages saved.
        if (response.pagination.offset == 0) {
            objectRepository.internalGGLocationRepository.deleteAll()
            if (!isLocationDocsSyncEnabled){
                objectRepository.internalLocationDocumentRepository.deleteAll()
            }
        }
        val locations: MutableList<LocationDocument> = arrayListOf()
        val ggLocations: MutableList<GGLocation> = arrayListOf()

        // Location documents are only taken from this response while location docs sync is disabled
        response.results.forEach { json: GGLocationJson ->
            ggLocations.add(
                GGLocation(
                    json.uid,
                    json.parentId,
                    json.type,
                    json.name,
                    json.description,
                    json.barcode,
                    json.locationOrder,
                    json.documentCount,
                    json.areaDefined
                )
            )
            if (!isLocationDocsSyncEnabled) {
                // A null documents list adds no rows. Each document id becomes a LocationDocument
                // paired with the owning location's uid.
                json.documents?.forEach {
                    locations.add(LocationDocument(json.uid, it))
                }
            }

        }
        if (!isLocationDocsSyncEnabled){
            objectRepository.internalLocationDocumentRepository.saveFromServer(locations)
        }
        objectRepository.internalGGLocationRepository.saveFromServer(ggLocations)
    }
}
