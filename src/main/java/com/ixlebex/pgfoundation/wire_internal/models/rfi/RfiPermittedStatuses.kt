/*
 * Serializable holder of permitted status details under wfUS and wfEU; each list is null when its
 * key is absent.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import com.ixlebex.pgfoundation.domain.models.rfi.RfiPermittedStatusesDetails
import kotlinx.serialization.Serializable

@Serializable
data class RfiPermittedStatuses(
    val wfUS: List<RfiPermittedStatusesDetails>? = null,
    val wfEU: List<RfiPermittedStatusesDetails>? = null
)
