/*
 * Reads sync tokens from a JSON server response and stores them in the project download sync state
 * repository. Each entry point decodes the response with PG_JSON into SyncTokenSyncStatePayload,
 * picks one token field, and writes it under the caller's key only when that field is non-null.
 * Any decoding failure is caught and turned into null. A malformed response therefore leaves the
 * stored token unchanged instead of throwing.
 */
package com.ixlebex.pgfoundation.sync_internal.push.utility

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

object SyncTokenUtil {
    fun parseSyncTokenAndUpdateDownloadSyncState(
        responseString: String,
        downloadSyncStateKey: DownloadSyncStateKey,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) {
        // Stores the general syncToken field; nothing is written when extraction returns null.
        extractSyncTokenFromSyncStatePayload(responseString)?.let {
            downloadSyncStateRepository.writeSyncToken(
                key = downloadSyncStateKey,
                newSyncToken = it
            )
        }
    }

    /**
     * A null input and any exception during decoding both produce null rather than propagating.
     */
    fun extractSyncTokenFromSyncStatePayload(syncState: String?): String? = try {
        syncState?.let { PG_JSON.decodeFromString(serializer<SyncTokenSyncStatePayload>(), it).syncToken }
    } catch (_ : Exception) {
        null
    }

    fun parseCommetsSyncTokenAndUpdateDownloadSyncState(
        responseString: String,
        downloadSyncStateKey: DownloadSyncStateKey,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) {
        val syncToken = try {
            // Uses the same payload type as the general path, but reads commentSyncToken instead
            // of syncToken.
            PG_JSON.decodeFromString(serializer<SyncTokenSyncStatePayload>(), responseString).commentSyncToken
        } catch (_ : Exception) {
            null
        }

        syncToken?.let {
            downloadSyncStateRepository.writeSyncToken(
                key = downloadSyncStateKey,
                newSyncToken = it
            )
        }
    }

    fun parseRFIsSyncTokenAndUpdateDownloadSyncState(
        responseString: String,
        downloadSyncStateKey: DownloadSyncStateKey,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) {
        val syncToken = try {
            // The key chooses which field is stored, for example RFI_COMMENTS reads
            // commentSyncToken; any other key yields null and writes nothing.
            when (downloadSyncStateKey) {
                DownloadSyncStateKey.RFI_RESPONSES -> {
                    PG_JSON.decodeFromString(serializer<SyncTokenSyncStatePayload>(), responseString).responseSyncToken
                }
                DownloadSyncStateKey.RFI_COMMENTS -> {
                    PG_JSON.decodeFromString(serializer<SyncTokenSyncStatePayload>(), responseString).commentSyncToken
                }
                DownloadSyncStateKey.RFI_ATTACHMENTS -> {
                    PG_JSON.decodeFromString(serializer<SyncTokenSyncStatePayload>(), responseString).attachmentSyncToken
                }
                else -> null
            }
        } catch (_ : Exception) {
            null
        }

        syncToken?.let {
            downloadSyncStateRepository.writeSyncToken(
                key = downloadSyncStateKey,
                newSyncToken = it
            )
        }
    }
}
