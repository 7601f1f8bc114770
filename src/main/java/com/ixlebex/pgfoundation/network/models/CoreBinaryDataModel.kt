/*
 * Keeps only a binary's uid, type and status; unlike BinaryDataModel, status here may be null and
 * has no default.
 */
package com.ixlebex.pgfoundation.network.models

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

data class CoreBinaryDataModel(
    val uid: BinaryUid,
    val type: BinaryType,
    val status: BinaryDownloadStatus?
)
