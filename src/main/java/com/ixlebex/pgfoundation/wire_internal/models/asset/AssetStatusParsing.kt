/*
 * Turns an HTTP response body into asset status records by decoding it with PG_JSON as
 * AssetStatusResponseJson.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.decodeFromString

object AssetStatusParsing {

    fun listFrom(response: HTTPResponseData): List<AssetStatusJson> {
        // Decoding throws if the body does not match that shape.
        val raw = PG_JSON.decodeFromString<AssetStatusResponseJson>(response.toKString())
        // Only the current list is returned, and the rest of the decoded wrapper is dropped.
        return raw.current
    }
}
