/*
 * Holds one photo's metadata: creator, times, coordinates, image type, lock flag, file paths, an
 * optional location and the strings of the items referencing it. It also decides which users may
 * delete the photo.
 */
package com.ixlebex.pgfoundation.feature.photos.models.photo

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel

data class GGPhotoModel(
    val uid: GGPhotoUid,
    val creatorId: OxygenUid,
    val title: String?,
    val userCreatedAt: AbsoluteDateTime,
    val takenOn: AbsoluteDateTime?,
    val latitude: Double?,
    val longitude: Double?,
    val imageType: PhotoImageType?,
    val isLocked: Boolean,
    val photoPath: String?,
    val thumbnailPath: String?,
    val locationId: GGLocationUid? = null,
    val referencedBy: List<String> = emptyList(),
) {
    /**
     * True for the creator, whose user id must equal creatorId, or for any project admin.
     */
    fun canBeDeletedBy(user: UserModel): Boolean =
        user.autodeskId == creatorId || user.projectAdmin
}
