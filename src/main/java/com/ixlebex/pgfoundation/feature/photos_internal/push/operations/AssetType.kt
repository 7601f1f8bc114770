/*
 * Lists the full and thumbnail asset variants; the serialized names and toString both give the
 * same short code.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push.operations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class AssetType(private val value: String) {
    @SerialName("full") FULL("full"),
    @SerialName("thumb") THUMBNAIL("thumb");

    override fun toString() = value
}
