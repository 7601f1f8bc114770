/*
 * Describes one permitted RFI status: its raw status string, an optional assignee limit and the
 * attributes it requires.
 */
package com.ixlebex.pgfoundation.domain.models.rfi

import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import kotlinx.serialization.Serializable

@Serializable
data class RfiPermittedStatusesDetails(val status: String,
                                       val maxAssignees: Int?,
                                       val requiredAttributes: List<RequiredAttributes>) {

    /**
     * Parsed from status through RfiStatus.valueWithDefault on every read; having no backing
     * field, it is not serialized.
     */
    val rfiStatus: RfiStatus
        get() = RfiStatus.valueWithDefault(status)
}
