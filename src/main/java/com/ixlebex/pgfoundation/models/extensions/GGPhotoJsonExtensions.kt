/*
 * Maps both photo JSON shapes onto the same feature photo model with an identical field list.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.photos.project.GGPhoto
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoJson
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoV1Json

/**
 * Map an [GGPhotoJson] to a [GGPhoto]
 */

fun GGPhotoJson.toPhoto() = GGPhoto(
    uid,
    creatorId,
    title,
    userCreatedAt,
    takenOn,
    latitude,
    longitude,
    imageType?.toDbEnum(),
    isLocked,
    locationId
)

/**
 * The same mapping as the overload above, applied to the V1 JSON. A null imageType stays null
 * rather than going through toDbEnum.
 */
fun GGPhotoV1Json.toPhoto() = GGPhoto(
    uid,
    creatorId,
    title,
    userCreatedAt,
    takenOn,
    latitude,
    longitude,
    imageType?.toDbEnum(),
    isLocked,
    locationId
)
