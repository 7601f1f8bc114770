/*
 * Names the kind of image a photo holds. @SerialName sets the serialized form, and imageType
 * repeats the same string.
 */
package com.ixlebex.pgfoundation.domain.models.photo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PhotoImageType(val imageType: String) {
    @SerialName("infrared")
    INFRARED("infrared"),

    @SerialName("normal")
    NORMAL("normal"),

    @SerialName("photosphere")
    PHOTOSPHERE("photosphere"),

    @SerialName("video")
    VIDEO("video")
}
