/*
 * Produces a BinaryDataModel from seventeen values by handing them, in the same order, to
 * binaryDataModelMapper on the repository passed in; this class only adapts that method to
 * Function17.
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
 * The repository is captured through the bound reference at construction and is not kept as a
 * field, so every call reaches that repository's mapper with nullable arguments passed as
 * received.
 */
internal class BinariesForOwnerUidAndStatusMapper(
    receiver: BinaryDataRepository
) : Function17<BinaryUid, String?, RequestHeaders.Headers?, String, String, Long, BinaryType, BinaryResourceRemote,
    BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?, AbsoluteDateTime?, BinaryDownloadStatus,
    BinaryDownloadPriority, Boolean, BinaryDataModel> by receiver::binaryDataModelMapper
