/*
 * Three permission levels whose serialized names are the hyphenated SerialName strings rather than
 * the constant names.
 */
package com.ixlebex.pgfoundation.wire_internal.models.photo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GGPhotoPermissionLevel {
    @SerialName("all-access")
    ALL_ACCESS,

    @SerialName("no-access")
    NO_ACCESS,

    @SerialName("restricted-access")
    RESTRICTED
}
