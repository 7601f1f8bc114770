/*
 * Holds the serializable payload for creating a photo through the push queue. It carries the
 * photo's metadata along with temporary image and thumbnail paths and file sizes. From those same
 * values it builds the GGPhoto domain model and the identifier that CreatableModel requires.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push.operations

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.MongoDateSerializer
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import com.ixlebex.pgfoundation.feature.photos.project.GGPhoto
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Every constructor parameter is a serialized field. Only referencer and locationId are optional,
 * and both default to null.
 */
@Serializable
class GGPhotoCreatable(
    val uid: GGPhotoUid,
    val creatorId: OxygenUid,

    val title: String?,
    @Serializable(MongoDateSerializer::class) val userCreatedAt: AbsoluteDateTime,
    @Serializable(MongoDateSerializer::class) val takenOn: AbsoluteDateTime?,
    val latitude: Double?,
    val longitude: Double?,
    val imageType: PhotoImageType?,
    val isLocked: Boolean,

    val tempImagePath: String?,
    val tempThumbnailPath: String?,
    val fileSize: Long?,
    val thumbnailFileSize: Long?,

    val referencer: PhotoReferencerType? = null,
    val locationId: GGLocationUid? = null
) : CreatableModel<GGPhoto, GGPhotoUid> {
    @Transient
    override val model = GGPhoto(
        uid = uid,
        creatorId = creatorId,
        title = title,
        userCreatedAt = userCreatedAt,
        takenOn = takenOn,
        latitude = latitude,
        longitude = longitude,
        imageType = imageType?.let { DbEnum.Value(it) },
        isLocked = isLocked,
        locationId = locationId
    )

    /**
     * The identifier is the same uid that is already serialized as a field, so it is marked
     * transient.
     */
    @Transient
    override val modelIdentifier = uid
}
