/*
 * Holds one row of download state for a binary, keyed by its uid, with its status, priority and
 * overwrite flag.
 */
package com.ixlebex.pgfoundation.sqldelight.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

public data class BinaryDataState(
  public val uid: BinaryUid,
  public val status: BinaryDownloadStatus,
  public val priority: BinaryDownloadPriority,
  public val overwrite: Boolean
) {
  /**
   * Priority maps to a String here, while BinaryData maps its initial priority to a Long, so the
   * two need different adapters.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<BinaryUid, String>,
    public val statusAdapter: ColumnAdapter<BinaryDownloadStatus, String>,
    public val priorityAdapter: ColumnAdapter<BinaryDownloadPriority, String>
  )
}
