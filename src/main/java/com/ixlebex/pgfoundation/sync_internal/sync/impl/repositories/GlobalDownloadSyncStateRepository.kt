/*
 * Stores download sync state in a SQLDelight table keyed by DownloadSyncStateKey, converting rows
 * to and from AnyDownloadSyncState. Reads go through a single-row query that yields null when no
 * row matches. Writes go through upsert with a fixed version of 1. The queries object also serves
 * as the transacter that the base repository uses.
 */
package com.ixlebex.pgfoundation.sync_internal.sync.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.global.DownloadSyncState
import com.ixlebex.pgfoundation.sqldelight.global.DownloadSyncStateQueries
import com.ixlebex.pgfoundation.sync_internal.sync.AnyDownloadSyncState
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence

class GlobalDownloadSyncStateRepository(
  private val downloadSyncStateQueries: DownloadSyncStateQueries
) : BaseRepository<DownloadSyncState>(), SyncStatePersistence {
  override val transacter: Transacter = downloadSyncStateQueries

  override fun upsert(
    item: DownloadSyncState
  ) {
    downloadSyncStateQueries.upsert(item)
  }

  /**
   * Returns null when no row exists for the key; only key and payload are carried over, and the
   * row's version is dropped.
   */
  override fun fetchSyncState(key: DownloadSyncStateKey): AnyDownloadSyncState? {
    val sqlResult = OneQuery(
      downloadSyncStateQueries.selectByKey(key)
    ).maybe()

    return sqlResult?.let {
      AnyDownloadSyncState(
        key = it.key,
        payload = it.payload
      )
    }
  }

  override fun persistSyncState(newState: AnyDownloadSyncState) {
    // The version column is always written as 1 here, whatever value was stored before.
    val sqlModel = DownloadSyncState(
      key = newState.key,
      version = 1L,
      payload = newState.payload
    )
    upsert(sqlModel)
  }

  override fun deleteSyncStateKeys(downloadSyncStateKeys: List<DownloadSyncStateKey>) {
    downloadSyncStateQueries.deleteSyncStateKeys(downloadSyncStateKeys)
  }
}
