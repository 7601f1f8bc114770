/*
 * Applies downloaded sheet text sync responses and keeps the full-text search index in step with
 * them. applyBlob reads the project's blob file, decodes it and hands it to saveResponse.
 * saveResponse saves the current texts and removes deleted texts together with their search
 * entries. onSyncFinished then indexes the sheet text rows added since the row id stored under the
 * full-text search state key. It stores the new highest row id, so the next sync resumes from
 * there.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.SearchSourceUid
import com.ixlebex.pgfoundation.SheetTextUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlob
import com.ixlebex.pgfoundation.models.extensions.toSheetText
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sheets.sync.SheetTextResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.AnyDownloadSyncState
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.utility.FileInfo
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.searchText.SearchTextIndexJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetTextJson

import kotlinx.serialization.serializer

class SheetTextBlobApplier(private val objectRepository: ProjectObjectRepository) :
    BlobApplier<GGStandardDownloadSyncResponseJson<SheetTextJson, SheetTextUid>> {
    /**
     * The blob file is found by the project uid string and the blob id. Its whole content is
     * decoded with this class's serializer.
     */
    override fun applyBlob(blob: ProjectSyncBlob) {
        val blobString = objectRepository.fileSystem.read(
            FileInfo.ProjectSyncBlob(
                objectRepository.projectUid.uidString,
                blob.id
            )
        )
        val response = PG_JSON.decodeFromString<GGStandardDownloadSyncResponseJson<SheetTextJson, SheetTextUid>>(serializer, blobString)
        saveResponse(response)
    }

    override val serializer = SheetTextResponseSerializer()
    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<SheetTextJson, SheetTextUid>) {
        if (response.overwrite) {
            Logging.debug("PGFSheets", "Deleting all SheetTexts due to overwrite flag")
            // The search index is cleaned of sheet text entries before the texts are deleted, so
            // it keeps no entries for texts that the overwrite removes.
            objectRepository.internalSearchTextRepository.cleanupSheetTexts()
            objectRepository.internalSheetTextRepository.deleteAll()
        }
        val currentSheetTexts = response.current.models.lazyMap {
            it.toSheetText()
        }
        objectRepository.internalSheetTextRepository.saveFromServer(currentSheetTexts)
        val deletedUids = response.deleted.uids
        objectRepository.internalSheetTextRepository.delete(deletedUids)
        // Each deleted sheet text uid is reused as a search source uid with the same string, so
        // its search entries are removed with it.
        objectRepository.internalSearchTextRepository.deleteForSourceUids(deletedUids.map { SearchSourceUid(it.uidString) })
    }

    override fun onSyncFinished() {
        val key = DownloadSyncStateKey.FULLTEXT_SEARCH_INDEX
        // Resume indexing after the last sheet text row indexed in a previous sync
        val state = objectRepository.internalDownloadSyncStateRepository.fetchSyncState(key)
            ?.let { PG_JSON.decodeFromString(serializer<SearchTextIndexJson>(), it.payload) }
            ?: SearchTextIndexJson()
        // Example: the stored sheetTextSeq is 40 and the highest sheet text row id after saving is
        // 55. Rows after 40 are indexed here, and 55 is stored for the next sync. With no stored
        // state, the default SearchTextIndexJson supplies the starting value.
        objectRepository.internalSearchTextRepository.insertSheetTextsAfterRowId(state.sheetTextSeq)
        val endingSheetTextSeq = objectRepository.internalSheetTextRepository.getMaxRowId()
        val newState = state.copy(sheetTextSeq = endingSheetTextSeq)
        objectRepository.internalDownloadSyncStateRepository.persistSyncState(
            AnyDownloadSyncState(key, PG_JSON.encodeToString(serializer<SearchTextIndexJson>(), newState))
        )
    }
}
