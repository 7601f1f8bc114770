/*
 * Serializable bundle of three uid lists for submittal specs, custom responses and custom item
 * types; it carries only identifiers, not full objects.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalCustomResponseUid
import com.ixlebex.pgfoundation.GGSubmittalCustomTypeUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import kotlinx.serialization.Serializable

@Serializable
data class V2SubmittalsDeletedJson(
    val specs: List<GGSubmittalSpecUid>,
    val responses: List<GGSubmittalCustomResponseUid>,
    val itemTypes: List<GGSubmittalCustomTypeUid>,
) {

    /**
     * False as soon as any one of the three lists holds a uid.
     */
    fun isEmpty() = specs.isEmpty() && responses.isEmpty() && itemTypes.isEmpty()
}
