/*
 * Describes a photo record as exchanged in JSON, with kotlinx.serialization mapping each property
 * to its wire key and parsing both timestamps through the ISO 8601 serializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.photo

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.wire_internal.models.UrlsV1Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Several properties are renamed on the wire, such as uid read from "id" and isLocked from
 * "locked"; uid, creatorId, userCreatedAt and isLocked have no default, so a payload lacking any
 * of them fails to decode, while other absent fields become null.
 */
@Serializable
public data class GGPhotoV1Json(
    @SerialName("id") val uid: GGPhotoUid,
    @SerialName("createdBy") val creatorId: OxygenUid,
    val title: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val userCreatedAt: AbsoluteDateTime,
    @SerialName("takenAt")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val takenOn: AbsoluteDateTime? = null,
    val urls: UrlsV1Json? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    @SerialName("mediaType") val imageType: WireEnum<PhotoImageType>? = null,
    @SerialName("locked") val isLocked: Boolean,
    val locationId: GGLocationUid? = null,
)
