/*
 * Downloads the mapping between IxleBex uids and Autodesk ids, reverses it so Autodesk ids are the
 * keys, and stores it. The HTTP overload reads the body as text, parses it with
 * toPGUidSyncResponse and hands the result to the typed overload. That overload always reports no
 * more data and no sync state, so one request finishes the download. Saving depends on the
 * IN_PROJECT_SYNC flag: off applies the mapping through ForgeMappingBlobApplier, and on upserts it
 * as a JSON blob.
 */
package com.ixlebex.pgfoundation.sync.types.user

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ForgeMappingBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ForgeMappingResultManager(
    repository: ProjectObjectRepository
) : DownloadSyncResultManager<ForgeMappingResultManager.PGUidToAutodeskId, Nothing, ProjectObjectRepository>(repository) {

    /**
     * Keyed by Autodesk id, with IxleBex uids as values.
     */
    @Serializable
    class PGUidToAutodeskId(
        @Suppress("MemberVisibilityCanBePrivate")
        val autodeskIdToPGUid: Map<OxygenUid, IxleBexUid>
    )

    /**
     * Encodes the reversed, Autodesk-keyed form, so a stored blob holds that form rather than the
     * raw server body.
     */
    override val responseSerializer = PGUidToAutodeskId.serializer()

    /**
     * An empty JSON object body gives an empty map and so an empty response.
     */
    override fun isResponseEmpty(response: PGUidToAutodeskId) =
        response.autodeskIdToPGUid.isEmpty()

    override fun resultFromResponse(
        response: HTTPResponseData,
        state: Nothing?
    ) : DownloadSyncResult<PGUidToAutodeskId, Nothing> {
        try {
            return resultFromResponse(response.toKString().toPGUidSyncResponse(), state)
        } catch (e: Throwable) {
            // A parse failure is logged and then rethrown unchanged, so the caller still receives
            // the error.
            Logging.debug("ForgeMappingParse", "error: $e")
            throw e
        }
    }

    override fun resultFromResponse(
        response: PGUidToAutodeskId,
        state: Nothing?
    )=
        DownloadSyncResult.NoSyncState(
            hasMoreData = false,
            response = response
        )

    override fun saveResponse(response: PGUidToAutodeskId): SavedCounts {
        // This counts entries after reversal. Uids that shared an Autodesk id have already
        // collapsed into one entry, so the count can be below the number of pairs the server sent.
        // No deletions are reported.
        val count = response.autodeskIdToPGUid.count()

        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            ForgeMappingBlobApplier(objectRepository).saveResponse(response)
        } else {
            // Both payload slots are null because this download has no sync state to record.
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.ForgeMapping,
                null,
                null,
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }
        return SavedCounts(count, 0)
    }
}

// The response maps IxleBex uids to Autodesk ids; the result is keyed the other way round.
private fun String.toPGUidSyncResponse(): ForgeMappingResultManager.PGUidToAutodeskId {
    // {"pg1":"adsk1"} becomes OxygenUid("adsk1") to IxleBexUid("pg1"). If two IxleBex uids share
    // an Autodesk id, toMap keeps the later one. A non-object body or a non-primitive value
    // throws.
    val map = PG_JSON.parseToJsonElement(this)
        .jsonObject.entries
        .map { (key, value) ->
            OxygenUid(value.jsonPrimitive.content) to IxleBexUid(key)
        }
        .toMap()
    return ForgeMappingResultManager.PGUidToAutodeskId(map)
}
