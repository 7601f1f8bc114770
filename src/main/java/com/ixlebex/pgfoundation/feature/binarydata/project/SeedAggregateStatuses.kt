/*
 * Pairs an owner uid and a revision number with a single binary download status, as an immutable
 * value.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

public data class SeedAggregateStatuses(
  public val ownerUid: String,
  public val revision: Long,
  public val binaryDownloadStatus: BinaryDownloadStatus
)
