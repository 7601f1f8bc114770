/*
 * Wraps the repository's coreBinaryDataModelMapper as a three-argument function object. It
 * forwards uid, type and status by position with the repository as receiver and returns its
 * CoreBinaryDataModel unchanged.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.network.models.CoreBinaryDataModel

internal class RefrencedBinariesMapper(
    private val repository: BinaryDataRepository
):
    (BinaryUid, BinaryType, BinaryDownloadStatus) -> CoreBinaryDataModel
{
    override fun invoke(
        binaryUid: BinaryUid,
        type: BinaryType,
        status: BinaryDownloadStatus
    ): CoreBinaryDataModel = with(repository) {
        coreBinaryDataModelMapper(
            binaryUid,
            type,
            status
        )
    }
}
