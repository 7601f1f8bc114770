/*
 * Maps a photo record to and from its serialized form with kotlinx.serialization, pairing
 * snake_case keys with Kotlin properties and passing both dates through a Mongo date serializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.photo

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.MongoDateSerializer
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.wire_internal.models.UrlsJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only uid, creator_id, user_created_at and locked have no default, so input missing any of them
 * fails to decode; every other key may be absent and then reads as null, latitude and longitude
 * independently.
 */
@Serializable
data class GGPhotoJson(
    val uid: GGPhotoUid,
    @SerialName("creator_id") val creatorId: OxygenUid,
    val title: String? = null,
    @Serializable(MongoDateSerializer::class)
    @SerialName("user_created_at")
    val userCreatedAt: AbsoluteDateTime,
    @Serializable(MongoDateSerializer::class)
    @SerialName("taken_on")
    val takenOn: AbsoluteDateTime? = null,
    val urls: UrlsJson? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    @SerialName("image_type")
    val imageType: WireEnum<PhotoImageType>? = null,
    @SerialName("locked")
    val isLocked: Boolean,
    @SerialName("location_id")
    val locationId: GGLocationUid? = null
)
