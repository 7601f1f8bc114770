/*
 * Serializable bundle of three lists, holding submittal specs, custom responses and custom item
 * types as full JSON objects.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import kotlinx.serialization.Serializable

@Serializable
data class V2SubmittalsCurrentJson(
    val specs: List<GGSubmittalSpecJson>,
    val responses: List<GGSubmittalCustomResponseJson>,
    val itemTypes: List<GGSubmittalCustomTypeJson>,
) {

    /**
     * True only when all three lists are empty.
     */
    fun isEmpty() = specs.isEmpty() && responses.isEmpty() && itemTypes.isEmpty()
}
