/*
 * Builds a BinariesDownloadCount from a Long, a BinaryType, a BinaryDownloadStatus and a nullable
 * Boolean by forwarding all four, in order, to the repository's binariesDownloadCountMapper.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadCount

internal class BinariesDownloadCountMapper(
    receiver: BinaryDataRepository
) : Function4<Long, BinaryType, BinaryDownloadStatus, Boolean?, BinariesDownloadCount> by
    receiver::binariesDownloadCountMapper
