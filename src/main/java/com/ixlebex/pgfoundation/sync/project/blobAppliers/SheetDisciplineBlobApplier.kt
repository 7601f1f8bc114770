/*
 * Applies a downloaded sheet discipline sync response to local storage. saveResponse takes the
 * decoded response, clears the stored disciplines when the overwrite flag is set, and then saves
 * every model in the current list through the project's internal sheet discipline repository.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.SheetDisciplineUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.models.extensions.toSheetDiscipline
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sheets.sync.SheetDisciplineResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetDisciplineJson

class SheetDisciplineBlobApplier(private val objectRepository: ProjectObjectRepository) :
    BlobApplier<GGStandardDownloadSyncResponseJson<SheetDisciplineJson,
        UidObjectJson<SheetDisciplineUid>>> {
    override val serializer = SheetDisciplineResponseSerializer()
    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<SheetDisciplineJson, UidObjectJson<SheetDisciplineUid>>) {
        // Clearing runs before saving, so an overwrite response replaces the stored disciplines
        // rather than being merged into them.
        if (response.overwrite) {
            Logging.debug("PGFSheets", "Deleting all Sheet disciplines due to overwrite flag")
            objectRepository.internalSheetDisciplineRepository.deleteAll()
        }
        // Only the current models are applied, because this method never reads response.deleted.
        val sheetDisciplines = response.current.models.lazyMap {
            it.toSheetDiscipline()
        }
        objectRepository.internalSheetDisciplineRepository.saveFromServer(sheetDisciplines)
    }
}
