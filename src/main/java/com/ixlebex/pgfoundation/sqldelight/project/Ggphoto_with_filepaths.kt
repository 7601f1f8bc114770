/*
 * Holds one photo record as an immutable value; creator, creation time and the lock flag are
 * required, and every other field except uid may be null.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The two nullable path strings differ only by a trailing underscore, so positional construction
 * must keep their order, because swapping them still compiles.
 */
data class Ggphoto_with_filepaths(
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
    val relativeFilePath_: String?
)
