/*
 * Immutable value for one photo gallery permission entry of a subject, with a nullable policy
 * level and separate upload and view flags.
 */
package com.ixlebex.pgfoundation.feature.photos.models.photo

import com.ixlebex.pgfoundation.GGPhotoPermissionUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoPermissionLevel

data class GGPhotoPermissionModel(
    val uid: GGPhotoPermissionUid,
    val subjectOxygenId: OxygenUid,
    val subjectType: String,
    val permissionPolicyType: GGPhotoPermissionLevel?,
    val canUploadToGallery: Boolean,
    val canViewGallery: Boolean,
)
