/*
 * Marks where a photo tag came from, serialized by @SerialName.
 */
package com.ixlebex.pgfoundation.domain.models.photoTag

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PhotoTagType(val type: String) {
    @SerialName("user")
    USER("user"),

    /**
     * The constant is named AUTO, but both its serialized form and its type are "ml".
     */
    @SerialName("ml")
    AUTO("ml")
}
