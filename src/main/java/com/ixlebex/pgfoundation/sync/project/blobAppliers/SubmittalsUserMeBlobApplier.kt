/*
 * Stores the current user's submittal identity from a decoded blob. saveResponse passes through
 * handleUserMe to saveUserMe, which writes one GGSubmittalUserMe record built from the uid and the
 * roles.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalUserMe
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.submittal.GGSubmittalUserMeJson

import kotlinx.serialization.KSerializer

class SubmittalsUserMeBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGSubmittalUserMeJson> {
    override val serializer: KSerializer<GGSubmittalUserMeJson> =
        GGSubmittalUserMeJson.serializer()

    override fun saveResponse(response: GGSubmittalUserMeJson) {
        handleUserMe(response)
    }

    private fun handleUserMe(response: GGSubmittalUserMeJson) {
        saveUserMe(response)
    }

    private fun saveUserMe(response: GGSubmittalUserMeJson) =
        objectRepository.internalGGSubmittalUserMeRepository.saveFromServer(
            listOf(
                GGSubmittalUserMe(
                    response.uid,
                    response.roles.joinToString(",")
                )
            )
        )
}
