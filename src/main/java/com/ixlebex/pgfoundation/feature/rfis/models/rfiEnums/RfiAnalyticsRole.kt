/*
 * Lists roles reported to analytics; kotlinx.serialization reads and writes each by its lowercase
 * @SerialName, not by the constant name.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiAnalyticsRole {
    @SerialName("manager")
    MANAGER,

    @SerialName("admin")
    ADMIN,

    @SerialName("creator")
    CREATOR,

    @SerialName("reviewer")
    REVIERWER,

    @SerialName("coordinator")
    COORDINATOR,

    @SerialName("none")
    NONE
}
