/*
 * Turns an HTTP response body into the list of step sets reported as current.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.decodeFromString

object AssetStatusStepSetParsing {

    fun listFrom(response: HTTPResponseData): List<AssetStatusStepSetJson> {
        // Only current is returned, so the deleted uids, sync token and moreData flag decoded
        // alongside it are dropped here.
        return PG_JSON.decodeFromString<AssetStatusStepSetResponseJson>(response.toKString()).current
    }
}
