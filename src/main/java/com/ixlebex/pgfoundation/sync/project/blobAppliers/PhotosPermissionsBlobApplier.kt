/*
 * Turns a downloaded photo permission sync response into GGPhotoPermission records and writes them
 * to the project's photo permission repository. The single method maps each server model, clears
 * the table first when the response asks for an overwrite, saves the mapped records, then removes
 * the uids the server reports as deleted.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.GGPhotoPermissionUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoPermission
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.photos.GGPhotoPermissionResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoPermissionJson

/**
 * Applies Photo Permission responses.
 */
class PhotosPermissionsBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGStandardDownloadSyncResponseJson<GGPhotoPermissionJson, GGPhotoPermissionUid>> {
    override val serializer = GGPhotoPermissionResponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<GGPhotoPermissionJson, GGPhotoPermissionUid>) {
        // The stored uid is built from the string of currentUserId, not from a separate permission
        // id, and a null permissionPolicyType stays null rather than becoming a database enum.
        val permissions = response.current.models.lazyMap {
                GGPhotoPermission(
                    uid = GGPhotoPermissionUid(it.currentUserId.uidString),
                    subjectOxygenId = it.subjectOxygenId,
                    subjectType = it.subjectType,
                    permissionPolicyType = it.permissionPolicyType?.toDbEnum(),
                    canUploadToGallery = it.abilities.canUploadToGallery,
                    canViewGallery = it.abilities.canViewGallery
                )
            }

        // Clearing happens before the save, so an overwrite leaves only this response's records.
        if (response.overwrite) {
            Logging.debug("GGPhotoPermissions", "Deleting all Photo Permissions due to overwrite flag")
            objectRepository.internalGGPhotoPermissionRepository.deleteAll()
        }

        objectRepository.internalGGPhotoPermissionRepository.saveFromServer(permissions)
        // Deletes run after the save, so a uid listed as both current and deleted ends up removed.
        objectRepository.internalGGPhotoPermissionRepository.delete(response.deleted.uids)
    }
}
