/*
 * Stores and reads the per-project download sync state rows through SQLDelight queries, where each
 * row's payload is JSON wrapping a sync token. Server responses are decoded into tokens and
 * written back with writeSyncToken, which only works on keys that already have a row, while
 * upsertPhotosSyncToken writes whether or not a row exists. Every write through persistSyncState
 * replaces the whole row with fixed values 1L, false and false around the new payload. The dirty
 * and failed flags are only read or changed by the dedicated queries, and updateIsDirty applies
 * its batch inside one transaction.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asListQuery
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotosSyncStateRepository
import com.ixlebex.pgfoundation.sqldelight.project.DownloadSyncState
import com.ixlebex.pgfoundation.sqldelight.project.DownloadSyncStateQueries
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.push.utility.SyncTokenUtil
import com.ixlebex.pgfoundation.sync_internal.sync.AnyDownloadSyncState
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class ProjectDownloadSyncStateRepositoryImpl(
    projectUid: ProjectUid,
    internal val downloadSyncStateQueries: DownloadSyncStateQueries
) : ProjectScopedRepository<DownloadSyncState>(projectUid),
    ProjectDownloadSyncStateRepository,
    PhotosSyncStateRepository,
    SyncStatePersistence {

    /**
     * The queries object doubles as the transacter, so updateIsDirty's transaction runs on the
     * same database as every query here.
     */
    override val transacter: Transacter
        get() = downloadSyncStateQueries

    override fun upsert(item: DownloadSyncState) {
        downloadSyncStateQueries.upsert(item)
    }

    /**
     * Returns null for a null string or for any input that fails to decode, so a malformed
     * response body never reaches writeSyncToken.
     */
    private fun extractSyncTokenFromSyncStatePayload(syncState: String?): String? {
        return syncState?.let {
            try {
                PG_JSON.decodeFromString<SyncTokenSyncStatePayload>(it).syncToken
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * maybe() gives null when the key has no row, and the result keeps only the key and payload
     * columns.
     */
    override fun fetchSyncState(key: DownloadSyncStateKey): AnyDownloadSyncState? {
        return OneQuery(downloadSyncStateQueries.selectByKey(key)).run {
            maybe()?.let {
                AnyDownloadSyncState(it.key, it.payload)
            }
        }
    }

    override fun parseAnnotationSyncTokenAndUpdateDownloadSyncState(
        responseString: String
    ) {
        // Any parse failure turns into null, so a malformed body writes nothing; bodyErrors holds
        // the response's syncTokens entries.
        val bodyErrors = try {
            PG_JSON.decodeFromString<AnnotationResponseBody>(responseString)
        } catch (e: Exception) {
            null
        }?.syncTokens
        bodyErrors?.forEach {
            // A referenceId that names no DownloadSyncStateKey, or a key with no row yet, is
            // skipped.
            val key = DownloadSyncStateKey.values().firstOrNull { k -> k.name == it.referenceId }
            // The fetch check also keeps writeSyncToken's non-null assertion from throwing on a
            // missing row.
            if (key != null && fetchSyncState(key) != null) {
                writeSyncToken(key, it.syncToken)
            }
        }
    }

    /**
     * Unlike [writeSyncToken], this stores the photos sync token even if no sync state row
     * exists for it yet.
     */
    override fun upsertPhotosSyncToken(syncToken: String) {
        persistSyncState(
            AnyDownloadSyncState(
                DownloadSyncStateKey.PHOTOS,
                PG_JSON.encodeToString(SyncTokenSyncStatePayload(syncToken))
            )
        )
    }

    override fun writeSyncToken(key: DownloadSyncStateKey, newSyncToken: String) {
        // Throws when no row exists for the key, so callers must check first, as the annotation
        // parser does.
        val existingState = fetchSyncState(key)!!
        persistSyncState(
            existingState.copy(
                payload = PG_JSON.encodeToString(SyncTokenSyncStatePayload(newSyncToken))
            )
        )
    }

    /**
     * Whatever the old row held, the stored row becomes the key, 1L, the new payload, false and
     * false.
     */
    override fun persistSyncState(newState: AnyDownloadSyncState) {
        upsert(
            DownloadSyncState(
                newState.key,
                1L,
                newState.payload,
                false,
                false
            )
        )
    }

    override fun fetchDirtySyncStateKeys(): ListQuery<DownloadSyncStateKey> {
        return ListQuery(downloadSyncStateQueries.fetchDirtySyncStateKeys())
    }

    fun isDirty(key: DownloadSyncStateKey): Boolean {
        return OneQuery(downloadSyncStateQueries.isDirty(key))
            .run { maybe() } ?: true // Default to dirty when result is null because null means the row is not present, which has no sync state
    }

    fun isDirtyOrFailed(key: DownloadSyncStateKey): Boolean {
        return OneQuery(downloadSyncStateQueries.isDirtyOrFailed(key)).run { maybe() }
            ?: true // Default to dirty when result is null because null means the row is not present, which has no sync state
    }

    /**
     * Returns the query wrapper rather than a Boolean, leaving the caller to decide when to run
     * it.
     */
    override fun hasAnyDirtySyncTokens(): OneQuery<Boolean> =
        OneQuery(downloadSyncStateQueries.hasAnyDirty())

    fun hasAnySyncStateForKeys(keys: List<DownloadSyncStateKey>): Boolean {
        return OneQuery(downloadSyncStateQueries.syncStateExistsForKeys(keys)).single()
    }

    fun fetchSyncStates(keys: List<DownloadSyncStateKey>): List<DownloadSyncState> {
        return downloadSyncStateQueries.selectByKeys(keys).asListQuery().list()
    }

    fun updateIsDirty(items: List<Triple<DownloadSyncStateKey, Boolean, String>>) {
        // With noEnclosing = false this may join an enclosing transaction, and all updates commit
        // or roll back together.
        transacter.transaction(noEnclosing = false) {
            items.forEach {
                // Each Triple is key, new flag value and raw token; the token is wrapped into
                // payload JSON before the update.
                downloadSyncStateQueries.updateIsDirty(
                    it.second,
                    PG_JSON.encodeToString(SyncTokenSyncStatePayload(it.third)),
                    it.first
                )
            }
        }
    }

    fun updateLastRequestFailed(items: List<DownloadSyncStateKey>) {
        downloadSyncStateQueries.updateLastRequestFailed(items)
    }
    override fun fetchSyncToken(downloadSyncStateKey: DownloadSyncStateKey): String? {
        val currentSyncState = fetchSyncState(downloadSyncStateKey)
        // Yields null when the key has no row, since the payload passed in is then null.
        return SyncTokenUtil.extractSyncTokenFromSyncStatePayload(currentSyncState?.payload)
    }

    override fun parseSyncTokenAndUpdateDownloadSyncState(
        responseString: String,
        downloadSyncStateKey: DownloadSyncStateKey
    ) {
        // The whole response is decoded as a token payload; if a token is found but the key has no
        // row, writeSyncToken throws.
        extractSyncTokenFromSyncStatePayload(responseString)?.let {
            writeSyncToken(downloadSyncStateKey, it)
        }
    }

    override fun deleteSyncStateKeys(downloadSyncStateKeys: List<DownloadSyncStateKey>) {
        // Once deleted, isDirty and isDirtyOrFailed report true for these keys, because a missing
        // row defaults to dirty.
        downloadSyncStateQueries.deleteByKeys(downloadSyncStateKeys)
    }

}
