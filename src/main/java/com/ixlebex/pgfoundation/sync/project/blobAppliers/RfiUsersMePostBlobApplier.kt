/*
 * Saves the current user's RFI profile from a sync response, together with whether that user is a
 * project admin. Only the first returned model is used, and any failure is logged instead of
 * thrown, so the sync carries on.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.RfiUsersMeUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.toRfiuserMe
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.rfis.RfiUsersMeJsonResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson

import unnamed.RfiUserMeJson

class RfiUsersMePostBlobApplier(
        private val objectRepository: ProjectObjectRepository
) : BlobApplier<RfiDownloadSyncResponseJson<RfiUserMeJson, UidObjectJson<RfiUsersMeUid>>> {

    override val serializer = RfiUsersMeJsonResponseSerializer()

    override fun saveResponse(response: RfiDownloadSyncResponseJson<RfiUserMeJson, UidObjectJson<RfiUsersMeUid>>) {
        saveItemsToDB(response)
    }

    private fun saveItemsToDB(response: RfiDownloadSyncResponseJson<RfiUserMeJson, UidObjectJson<RfiUsersMeUid>>) {
        // An empty model list leaves the stored record untouched.
        if (response.current.models.isNotEmpty()) {
            try {
                // Falls back to false when there is no current user or its admin value is null.
                val isCurrentUserProjectAdmin = objectRepository.internalUserRepository.currentUser().maybe()?.projectAdmin ?: false
                // Any models after the first are ignored.
                response.current.models.firstOrNull()?.toRfiuserMe(isCurrentUserProjectAdmin)?.let {
                    objectRepository.internalRfiUserMeRepository.saveFromServer(listOf(it))
                }
            } catch (e: Exception) {
                // The whole response is written to the log alongside the exception, and the
                // exception is swallowed.
                Logging.log(LogLevel.ERROR, "USERS_ME_SYNC_SAVE_FAILED", "saveItemsToDB failed $e, $response")
            }
        }
    }
}
