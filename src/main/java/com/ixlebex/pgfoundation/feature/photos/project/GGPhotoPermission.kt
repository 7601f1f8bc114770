/*
 * Holds one permission grant for a subject identified by an OxygenUid, with an optional policy
 * level and two gallery flags.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGPhotoPermissionUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoPermissionLevel

/**
 * The upload and view flags are separate Booleans, so a grant can allow uploading without viewing
 * or the other way round.
 */
data class GGPhotoPermission(
    val uid: GGPhotoPermissionUid,
    val subjectOxygenId: OxygenUid,
    val subjectType: String?,
    val permissionPolicyType: DbEnum<GGPhotoPermissionLevel>?,
    val canUploadToGallery: Boolean,
    val canViewGallery: Boolean,
) {

    /**
     * This enum column maps to String; subjectType and the flags need
     * no adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<GGPhotoPermissionUid, String>,
        val subjectOxygenIdAdapter: ColumnAdapter<OxygenUid, String>,
        val permissionPolicyTypeAdapter: ColumnAdapter<DbEnum<GGPhotoPermissionLevel>, String>
    )
}
