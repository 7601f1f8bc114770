/*
 * Declares how callers read the stored photo permission record, which may be absent, and clear all
 * such records.
 */
package com.ixlebex.pgfoundation.feature.photos_internal

import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoPermissionModel

interface GGPhotoPermissionRepository {
    fun getPermissions(): GGPhotoPermissionModel?

    fun deleteAll()
}
