/*
 * Holds one row of a table describing a stored binary resource: its download URL and headers,
 * relative file path, owner, revision, type, remote host, initial priority, parent, overwrite and
 * purge flags, size and creation time.
 */
package com.ixlebex.pgfoundation.sqldelight.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders

public data class BinaryData(
  public val uid: BinaryUid,
  public val downloadURL: String?,
  public val headers: RequestHeaders.Headers?,
  public val relativeFilePath: String,
  public val ownerUid: String,
  public val revision: Long,
  public val type: BinaryType,
  public val remoteHost: BinaryResourceRemote,
  public val initialPriority: BinaryDownloadPriority,
  public val parentUid: BinaryUid?,
  public val overwritable: Boolean,
  public val shouldPurge: Boolean,
  public val storageSize: Long?,
  public val userCreatedAt: AbsoluteDateTime?
) {
  /**
   * Supplies one SQLDelight ColumnAdapter per domain-typed column; the plain String, Long and
   * Boolean columns need none, and parentUid gets its own BinaryUid adapter separate from uid.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<BinaryUid, String>,
    public val headersAdapter: ColumnAdapter<RequestHeaders.Headers, String>,
    public val typeAdapter: ColumnAdapter<BinaryType, String>,
    public val remoteHostAdapter: ColumnAdapter<BinaryResourceRemote, String>,
    public val initialPriorityAdapter: ColumnAdapter<BinaryDownloadPriority, Long>,
    public val parentUidAdapter: ColumnAdapter<BinaryUid, String>,
    public val userCreatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
  )
}
