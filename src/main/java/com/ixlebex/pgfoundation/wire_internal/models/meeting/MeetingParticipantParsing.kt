/*
 * Turns an HTTP response body into meeting participants by decoding it as the wrapper object and
 * returning only its results list.
 */
package com.ixlebex.pgfoundation.wire_internal.models.meeting

import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.util_internal.PG_JSON

public object MeetingParticipantParsing {

    public fun listFrom(
        responseData: HTTPResponseData,
    ): List<MeetingParticipantJson> {
        val responseRaw = responseData.toKString()
        // If the JSON is malformed or has no results field, decoding throws instead of returning
        // an empty list.
        return PG_JSON.decodeFromString<MeetingParticipantList>(responseRaw)
            .results
    }
}
