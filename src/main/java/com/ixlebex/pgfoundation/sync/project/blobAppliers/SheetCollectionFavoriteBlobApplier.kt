/*
 * Applies a sheet collection favorite sync response to the project store. saveResponse clears
 * every favorite when overwrite is set, converts the current models into favorites, saves them and
 * then deletes the uids listed as removed. serializer decodes this response shape, whose deleted
 * entries are keyed by SheetCollectionUid.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.models.extensions.toSheetCollectionFavorite
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetCollectionFavoriteJson

import kotlinx.serialization.KSerializer

import unnamed.SheetCollectionFavoriteResponseSerializer
import unnamed.SheetCollectionFavoriteUidObjectJson

internal class SheetCollectionFavoriteBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGStandardDownloadSyncResponseJson<SheetCollectionFavoriteJson, SheetCollectionFavoriteUidObjectJson<SheetCollectionUid>>> {

    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<SheetCollectionFavoriteJson, SheetCollectionFavoriteUidObjectJson<SheetCollectionUid>>> =
        SheetCollectionFavoriteResponseSerializer()

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<SheetCollectionFavoriteJson, SheetCollectionFavoriteUidObjectJson<SheetCollectionUid>>
    ) {
        if (response.overwrite) {
            Logging.debug("PGFSheets", "Deleting all SheetCollectionsFavorites due to overwrite flag")
            objectRepository.internalSheetCollectionFavoriteRepository.deleteAll()
        }

        val sheetFavorites = response.current.models.lazyMap { it.toSheetCollectionFavorite() }
        val deletedUids = response.deleted.uids.map { it.id }

        // Saving runs before deleting, so a favorite listed as both current and deleted ends up
        // removed, and an overwrite response keeps only its current favorites.
        objectRepository.internalSheetCollectionFavoriteRepository.saveFromServer(sheetFavorites)
        objectRepository.internalSheetCollectionFavoriteRepository.delete(deletedUids)
    }
}
