/*
 * Stores the result of fetching the current user's RFI profile and keeps the project's RFI
 * maintenance flag in step with it. A non-null maintenance end date switches to maintenance;
 * otherwise the mapped profile and the external user list are saved.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.domain_internal.interfaces.ProjectSettingsInternal
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.toRfiuserMe
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMe
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiUserMeGetJson

class RfiUserMeGetBlobApplier internal constructor(
        private val objectRepository: ProjectObjectRepository,
        internal val projectSettings: ProjectSettingsInternal
) : BlobApplier<RfiUserMeGetJson> {

    override val serializer = RfiUserMeGetJson.serializer()

    override fun saveResponse(response: RfiUserMeGetJson) {
        // In maintenance the response's profile and external users are not stored; only the
        // maintenance state changes.
        if (response.maintenanceEndDate != null) {
            when {
                // An existing row only has its maintenance value flipped, so its other fields
                // survive; with no row a new minimal record is inserted instead.
                objectRepository.internalRfiUserMeRepository.isNotEmpty() ->
                    objectRepository.internalRfiUserMeRepository.updateInMaintenance(true)
                else ->
                    objectRepository.internalRfiUserMeRepository.upsert(RfiUserMe("", null, false, true))
            }
            projectSettings.isRfiInMaintenanaceMode = true
        } else {
            val rfiUserMe = response.toRfiuserMe()
            // When the mapping yields null, neither the stored record nor the settings flag is
            // touched, though external users are still saved below.
            rfiUserMe?.let {
                objectRepository.internalRfiUserMeRepository.upsert(it)
                projectSettings.isRfiInMaintenanaceMode = it.isInMaintenanceMode
            }
            objectRepository.internalRfiUserRepository.upsertList(response.externalUsers)
        }
    }
}
