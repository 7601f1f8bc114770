/*
 * Maps seventeen values, from the uid through the final Boolean, to a BinaryDataModel by
 * delegating the whole call, argument for argument, to the repository's binaryDataModelMapper.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

/**
 * Function17 delegation fixes both the argument order and the types, so a reordered or retyped
 * parameter in binaryDataModelMapper breaks compilation here rather than at run time.
 */
internal class BinariesByParentUidAndStatusMapper(
    receiver: BinaryDataRepository
) : Function17<BinaryUid, String?, RequestHeaders.Headers?, String, String, Long, BinaryType, BinaryResourceRemote,
    BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?, AbsoluteDateTime?, BinaryDownloadStatus,
    BinaryDownloadPriority, Boolean, BinaryDataModel> by receiver::binaryDataModelMapper
