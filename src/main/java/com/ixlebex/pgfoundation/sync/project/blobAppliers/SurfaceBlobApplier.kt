/*
 * Writes one downloaded surface sync response into the project's local repositories. Each current
 * surface JSON is converted to a surface, and any calibrations nested in it are collected along
 * the way. The surfaces are saved first and the calibrations second. User or group associations
 * are then cleared for both the deleted and the current surface uids, and the deleted surfaces and
 * their calibrations are removed last.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.feature.annotations.project.Calibration
import com.ixlebex.pgfoundation.models.extensions.toCalibration
import com.ixlebex.pgfoundation.models.extensions.toSurface
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.annotations.SurfaceResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.SurfaceJson

class SurfaceBlobApplier(
        private val objectRepository: ProjectObjectRepository
): BlobApplier<StandardDownloadSyncResponseJson<SurfaceJson, SurfaceUid>> {

    override fun saveResponse(response: StandardDownloadSyncResponseJson<SurfaceJson, SurfaceUid>) {
        val calibrations = mutableListOf<Calibration>()
        val surfaces = response.current.models.lazyMap { surfaceJson ->
            surfaceJson.calibrations?.forEach { calibrationJson -> calibrations.add(calibrationJson.toCalibration()) }
            surfaceJson.toSurface()
        }

        objectRepository.internalSurfaceRepository.saveFromServer(surfaces)
        // The calibrations list is filled only inside the mapping lambda, so it is saved after
        // saveFromServer has consumed surfaces.
        objectRepository.internalAnnotationRepository.saveCalibrations(calibrations)
        // Current uids are passed as well as deleted ones, so associations of surfaces that were
        // just saved are also cleared; deleted uids go through uidString, while models supply uid
        // directly.
        objectRepository
                .userOrGroupAssociationRepository
                .deleteForReferenceUids(
                        response
                                .deleted
                                .uids
                                .map { it.uidString } +
                                response
                                        .current
                                        .models
                                        .map { it.uid }
                )
        objectRepository.internalSurfaceRepository.delete(response.deleted.uids)
        objectRepository.internalAnnotationRepository.deleteCalibrationsForSurfaceUids(response.deleted.uids)
    }

    override val serializer = SurfaceResponseSerializer()
}
