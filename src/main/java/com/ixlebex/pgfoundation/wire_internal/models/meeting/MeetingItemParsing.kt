package com.ixlebex.pgfoundation.wire_internal.models.meeting

import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

/**
 * Parses a list of MeetingItemJson from a response body whose items are wrapped in a `results` field.
 */
object MeetingItemParsing {
    fun listFrom(responseData: HTTPResponseData): List<MeetingItemJson> {
        // Throws if the body is malformed or lacks `results`; an empty `results` array yields an
        // empty list.
        return PG_JSON.decodeFromString(
            serializer<MeetingItemList>(),
            responseData.toKString()
        ).results
    }
}
