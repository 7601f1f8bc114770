/*
 * Row type for the DownloadSyncState table, whose Adapter carries the String codec for the key
 * column.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey

public data class DownloadSyncState(
  public val key: DownloadSyncStateKey,
  public val version: Long,
  public val payload: String
) {
  public class Adapter(
    public val keyAdapter: ColumnAdapter<DownloadSyncStateKey, String>
  )
}
