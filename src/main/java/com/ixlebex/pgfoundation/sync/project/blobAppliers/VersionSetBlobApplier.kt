/*
 * Applies a downloaded version set sync response to the local version set repository. When the
 * response's overwrite flag is set, every stored version set is removed first, so only what this
 * response sends remains. The current models are then converted and saved, and the deleted uids
 * are removed last.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.models.extensions.toVersionSet
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sheets.sync.VersionSetResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.VersionSetJson

import kotlinx.serialization.KSerializer

class VersionSetBlobApplier(
        private val objectRepository: ProjectObjectRepository
): BlobApplier<GGStandardDownloadSyncResponseJson<VersionSetJson, UidObjectJson<VersionSetUid>>> {
    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<VersionSetJson, UidObjectJson<VersionSetUid>>> =
            VersionSetResponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<VersionSetJson, UidObjectJson<VersionSetUid>>) {
        if (response.overwrite) {
            Logging.debug("PGFSheets", "Deleting all VersionSets due to overwrite flag")

            objectRepository.internalVersionSetRepository.deleteAll()
        }

        objectRepository.internalVersionSetRepository.saveFromServer(
                response.current.models.lazyMap(VersionSetJson::toVersionSet)
        )

        // Deletion runs after saving, so a uid listed as both current and deleted ends up removed;
        // each deleted entry is unwrapped to its id.
        objectRepository.internalVersionSetRepository.delete(response.deleted.uids.map { it.id })
    }
}
