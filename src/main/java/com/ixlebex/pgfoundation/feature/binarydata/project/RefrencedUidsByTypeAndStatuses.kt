/*
 * Holds a binary's uid together with its type and download status as one immutable value that is
 * compared field by field.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

public data class RefrencedUidsByTypeAndStatuses(
  public val uid: BinaryUid,
  public val type: BinaryType,
  public val status: BinaryDownloadStatus
)
