/*
 * Builds a BinaryDataModel from seventeen values by forwarding each argument unchanged and in
 * order to binaryDataModelMapper on the given repository; no checks or conversions happen here.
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
 * Kotlin resolves receiver::binaryDataModelMapper when the object is built and keeps no other
 * state, so the result of invoke is whatever that repository method returns for the same
 * arguments.
 */
internal class AllPurgableBinariesMapper(
    receiver: BinaryDataRepository
) : Function17<BinaryUid, String?, RequestHeaders.Headers?, String, String, Long, BinaryType, BinaryResourceRemote,
    BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?, AbsoluteDateTime?, BinaryDownloadStatus,
    BinaryDownloadPriority, Boolean, BinaryDataModel> by receiver::binaryDataModelMapper
