/*
 * Writes one download status for the uids of one chunk of models. For DISABLED, it also sets those
 * uids' storage size to null.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

internal class SetBinariesDownloadStatusChunk(
    private val repository: BinaryDataRepository,
    private val status: BinaryDownloadStatus
):
    (List<BinaryDataModel>) -> Unit
{
    override fun invoke(chunked: List<BinaryDataModel>)
    {
        val uids = chunked.map { it.uid }

        repository.binaryDataQueries
            .setBinariesDownloadStatus (
                status,
                uids
            )

        // Only DISABLED triggers the second update; every other status leaves storage size
        // untouched.
        when(status)
        {
            BinaryDownloadStatus.DISABLED ->
                repository.binaryDataQueries
                    .setBinaryStorageSizeForUids(
                        null,
                        uids
                    )
            else ->
            {
                // no op
            }
        }
    }
}
