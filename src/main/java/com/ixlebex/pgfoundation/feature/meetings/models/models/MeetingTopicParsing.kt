/*
 * Reads the HTTP response body as text, decodes it into MeetingTopicJson with the shared PG_JSON
 * settings, then maps that wire type to a MeetingTopicModel.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.feature.meetings.models.extensions.toMeetingTopicModel
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingTopicJson
import kotlinx.serialization.decodeFromString

public object MeetingTopicParsing {
    /**
     * Decoding errors from malformed or mismatched JSON are not caught here and reach the caller.
     */
    public fun topicModelFrom(responseData: HTTPResponseData): MeetingTopicModel =
        responseData.toKString().let { jsonString ->
            PG_JSON.decodeFromString<MeetingTopicJson>(jsonString)
        }.toMeetingTopicModel()
}
