/*
 * Applies a downloaded sheet history sync response to local storage. When the overwrite flag is
 * set, every stored history is deleted first. Then the current models are converted and saved, and
 * last the ids of the deleted uids are removed.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.models.extensions.toSheetHistory
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sheets.sync.SheetHistoryResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetHistoryJson

class SheetHistoryBlobApplier(private val objectRepository: ProjectObjectRepository) :
    BlobApplier<GGStandardDownloadSyncResponseJson<SheetHistoryJson,
        UidObjectJson<SheetHistoryUid>>> {
    override val serializer = SheetHistoryResponseSerializer()
    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<SheetHistoryJson, UidObjectJson<SheetHistoryUid>>) {
        // Clearing before saving makes an overwrite response replace the stored histories instead
        // of adding to them.
        if (response.overwrite) {
            Logging.debug("PGFSheets", "Deleting all SheetHistories due to overwrite flag")
            objectRepository.internalSheetHistoryRepository.deleteAll()
        }
        val currentSheets = response.current.models.lazyMap {
            it.toSheetHistory()
        }
        val deletedIds = response.deleted.uids
        objectRepository.internalSheetHistoryRepository.saveFromServer(currentSheets)
        // Deletion follows the save, so an id that appears as both current and deleted in one
        // response is not kept.
        objectRepository.internalSheetHistoryRepository.delete(deletedIds.map { it.id })
    }
}
