/*
 * Holds one reviewer as a kotlinx-serializable record: an id plus an RfiAssigneeType that is
 * wrapped in WireEnum.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiAssigneeType
import kotlinx.serialization.Serializable

@Serializable
data class RfiReviewerJson(
    val id: String,
    val type: WireEnum<RfiAssigneeType>
)
