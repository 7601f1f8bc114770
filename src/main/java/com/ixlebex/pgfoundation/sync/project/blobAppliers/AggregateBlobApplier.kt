/*
 * Handles aggregate sync responses only by logging them. The overwrite flag, each current model
 * and the deleted uids go to the debug log, and nothing is written to or removed from the
 * repository.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.AggregateUid
import com.ixlebex.pgfoundation.aggregates.sync.AggregateResponseSerializer
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.aggregate.sync.AggregateAndVersionJson

private const val TAG = "AggregateSync"

internal class AggregateBlobApplier(
    private val objectRepository: ProjectObjectRepository,
) : BlobApplier<GGStandardDownloadSyncResponseJson<AggregateAndVersionJson, AggregateUid>> {

    override val serializer = AggregateResponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<AggregateAndVersionJson, AggregateUid>) {
        if (response.overwrite == true) {
            Logging.debug(TAG, "Deleting all Aggregates due to overwrite flag")
        }
        // One debug line is written for each current model.
        response.current.models.forEach {
            Logging.debug(TAG,  "Got aggregate $it")
        }
        // The deleted uids are logged as one line, even when there are none.
        Logging.debug(TAG, "Deleted ${response.deleted.uids}")
    }
}
