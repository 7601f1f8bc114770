/*
 * Holds one result row that pairs a photo's columns with two nullable relative file paths and a
 * required reference type string, as an immutable data class with value equality.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Only uid, creatorId, userCreatedAt, isLocked and referenceType are non-null, so a row can lack
 * location, coordinates, image type and both paths.
 */
data class Ggphoto_with_filepaths_references(
    val uid: GGPhotoUid,
    val creatorId: OxygenUid,
    val title: String?,
    val userCreatedAt: AbsoluteDateTime,
    val takenOn: AbsoluteDateTime?,
    val latitude: Double?,
    val longitude: Double?,
    val imageType: DbEnum<PhotoImageType>?,
    val isLocked: Boolean,
    val locationId: GGLocationUid?,
    val relativeFilePath: String?,
    val relativeFilePath_: String?,
    val referenceType: String
)
