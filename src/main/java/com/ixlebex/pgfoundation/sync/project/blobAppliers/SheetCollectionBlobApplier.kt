/*
 * Applies a sheet collection sync response to the project store. applyBlob decodes a raw JSON blob
 * and passes it to saveResponse, which clears everything when overwrite is set, saves the current
 * collections and then removes the deleted uids.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlob
import com.ixlebex.pgfoundation.models.extensions.toSheetCollection
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sheets.sync.SheetCollectionResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetCollectionJson

import kotlinx.serialization.KSerializer

private const val TAG: String = "SheetCollectionSync"

internal class SheetCollectionBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGStandardDownloadSyncResponseJson<SheetCollectionJson, UidObjectJson<SheetCollectionUid>>> {

    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<SheetCollectionJson, UidObjectJson<SheetCollectionUid>>> =
        SheetCollectionResponseSerializer()

    /**
     * A null blob is skipped without any action. Otherwise the blob is decoded through PG_JSON
     * with a new serializer instance and saved at once, so any decoding error is thrown from here.
     */
    override fun applyBlob(blob: ProjectSyncBlob) {
        blob.blob?.apply {
            PG_JSON.decodeFromString(SheetCollectionResponseSerializer(), this).also { saveResponse(it) }
        }
    }

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<SheetCollectionJson, UidObjectJson<SheetCollectionUid>>
    ) {
        // Overwrite clears the table first, so only the collections in this response remain.
        if (response.overwrite) {
            Logging.debug(TAG, "Deleting all SheetCollections due to overwrite flag")
            objectRepository.internalSheetCollectionRepository.deleteAll()
        }

        val sheetCollections = response.current.models.lazyMap { it.toSheetCollection() }
        val deletedUids = response.deleted.uids

        // Saving comes before deleting, so a uid present in both lists is removed in the end.
        objectRepository.internalSheetCollectionRepository.saveFromServer(sheetCollections)
        objectRepository.internalSheetCollectionRepository.delete(deletedUids.map { it.id })
    }
}
