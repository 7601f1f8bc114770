/*
 * Declares storage of download sync tokens keyed by DownloadSyncStateKey. Sync tokens can be
 * parsed from responses, written and read, and dirty keys can be listed, checked and deleted.
 */
package com.ixlebex.pgfoundation.sync.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey

interface ProjectDownloadSyncStateRepository {

    /**
     * Takes the raw response string together with the key whose state it updates; the annotation
     * variant below takes no key.
     */
    fun parseSyncTokenAndUpdateDownloadSyncState(
        responseString: String,
        downloadSyncStateKey: DownloadSyncStateKey
    )

    fun parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString: String)

    fun writeSyncToken(key: DownloadSyncStateKey, newSyncToken: String)

    fun fetchDirtySyncStateKeys(): ListQuery<DownloadSyncStateKey>

    /**
     * Returns null when no token is stored.
     */
    fun fetchSyncToken(downloadSyncStateKey: DownloadSyncStateKey) : String?

    fun hasAnyDirtySyncTokens(): OneQuery<Boolean>

    /**
     * Takes a list, so several keys can be removed in one call.
     */
    fun deleteSyncStateKeys(downloadSyncStateKeys: List<DownloadSyncStateKey>)

}
