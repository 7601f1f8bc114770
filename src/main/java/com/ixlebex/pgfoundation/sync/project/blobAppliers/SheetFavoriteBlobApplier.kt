/*
 * Applies a downloaded sheet favorite sync response to local storage. saveResponse can first clear
 * all stored favorites, then saves the current favorites converted from their wire form. Last, it
 * deletes favorites by the history ids listed in the response's deleted uids.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.models.extensions.toSheetFavorite
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sheets.sync.FavoritesUidObjectJson
import com.ixlebex.pgfoundation.sheets.sync.SheetFavoriteResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetFavoriteJson

class SheetFavoriteBlobApplier(
    private val objectRepository: ProjectObjectRepository
) :
    BlobApplier<GGStandardDownloadSyncResponseJson<SheetFavoriteJson,
        FavoritesUidObjectJson<SheetHistoryUid>>> {
    override val serializer = SheetFavoriteResponseSerializer()
    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<SheetFavoriteJson, FavoritesUidObjectJson<SheetHistoryUid>>) {
        if (response.overwrite) {
            Logging.debug("PGFSheets", "Deleting all SheetFavorites due to overwrite flag")
            objectRepository.internalSheetFavoriteRepository.deleteAll()
        }
        val currentFavorites = response.current.models.lazyMap {
            it.toSheetFavorite()
        }
        // Deletions are keyed by each deleted entry's historyId, not by the entry itself.
        val historyIds = response.deleted.uids.map { it.historyId }
        objectRepository.internalSheetFavoriteRepository.saveFromServer(currentFavorites)
        // Deletes run after the save, so a history id listed in both the current and the deleted
        // part of one response ends up removed.
        objectRepository.internalSheetFavoriteRepository.delete(historyIds)
    }
}
