/*
 * Carries the full stored description of one binary as one immutable value: where it is fetched
 * from, where it sits on disk, who owns it at which revision, and its download state.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders

/**
 * The two priority fields and the overwritable and overwrite flags are held separately, and
 * nothing here keeps them consistent. downloadURL, headers, parentUid, storageSize and
 * userCreatedAt may be null.
 */
public data class SourceFileBinariesToDelete(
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
  public val userCreatedAt: AbsoluteDateTime?,
  public val status: BinaryDownloadStatus,
  public val priority: BinaryDownloadPriority,
  public val overwrite: Boolean
)
