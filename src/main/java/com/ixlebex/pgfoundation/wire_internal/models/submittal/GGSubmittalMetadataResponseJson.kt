/*
 * Holds submittal metadata lists parsed from JSON; roles come from submittalRoles, and an absent
 * sequence type becomes null.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGSubmittalMetadataResponseJson(
    val itemTypes: List<GGSubmittalItemTypeJson>,
    val statuses: List<GGSubmittalStatusJson>,
    val responses: List<GGSubmittalResponseJson>,
    @SerialName("submittalRoles") val roles: List<GGSubmittalRolesJson>,
    val customIdentifierSequenceType: String? = null,
) {
    /**
     * Sums the entries of all four lists, e.g. 2+3+1+4 gives 10; the sequence type adds nothing.
     */
    fun size(): Int {
        return itemTypes.size + statuses.size + responses.size + roles.size
    }
}
