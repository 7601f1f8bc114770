package com.ixlebex.pgfoundation.wire_internal.models.user

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.user.UserOfferingType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The wire DTO (Data Transfer Object) representation of [UserOffering]  */
@Serializable
data class UserOfferingJson(
    val type: WireEnum<UserOfferingType>,
    @SerialName("plc") val productLineCode: String,
    val category: String,
    @SerialName("ranking") val rank: Int,
)
