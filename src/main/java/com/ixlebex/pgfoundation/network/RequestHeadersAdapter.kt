/*
 * Stores RequestHeaders.Headers in a single SQLDelight text column by encoding the header map as a
 * JSON object with PG_JSON and decoding it back.
 */
package com.ixlebex.pgfoundation.network

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

object RequestHeadersAdapter: ColumnAdapter<RequestHeaders.Headers, String> {
    /**
     * One String-to-String map serializer is built once and shared by both directions.
     */
    private val mapSerializer = MapSerializer(String.serializer(), String.serializer())
    override fun decode(databaseValue: String): RequestHeaders.Headers {
        return RequestHeaders.Headers(
            headers = PG_JSON.decodeFromString(mapSerializer, databaseValue),
        )
    }

    override fun encode(value: RequestHeaders.Headers): String {
        return PG_JSON.encodeToString(mapSerializer, value.headers)
    }
}
