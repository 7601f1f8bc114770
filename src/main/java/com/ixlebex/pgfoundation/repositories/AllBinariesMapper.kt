/*
 * Turns seventeen column values into a BinaryDataModel by passing every argument, in order, to the
 * repository's binaryDataModelMapper, adding no logic of its own.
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
 * The bound reference captures receiver once, at construction, so each invoke forwards straight to
 * that repository; the type arguments must match the mapper's parameters in order.
 */
internal class AllBinariesMapper(
    receiver: BinaryDataRepository
) : Function17<BinaryUid, String?, RequestHeaders.Headers?, String, String, Long, BinaryType, BinaryResourceRemote,
    BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?, AbsoluteDateTime?, BinaryDownloadStatus,
    BinaryDownloadPriority, Boolean, BinaryDataModel> by receiver::binaryDataModelMapper
