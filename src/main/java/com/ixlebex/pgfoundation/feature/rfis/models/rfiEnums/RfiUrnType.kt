/*
 * Names two URN types, serialized by kotlinx.serialization as "dm" and "oss".
 */
package com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiUrnType {

    @SerialName("dm")
    DM,

    @SerialName("oss")
    OSS
}
