/*
 * Lists the kinds of item that can reference a photo. Each constant carries the same string as its
 * kotlinx serialization name and as backendString, so encoded values and raw backend strings
 * match.
 */
package com.ixlebex.pgfoundation.feature.photos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PhotoReferencerType(val backendString: String) {
    @SerialName("asset") ASSET("asset"),
    @SerialName("field-report") FIELD_REPORT("field-report"),
    @SerialName("form") FORM("form"),
    @SerialName("gallery") GALLERY("gallery"),
    @SerialName("issue") ISSUE("issue"),
    @SerialName("markup") MARKUP("markup"),
    @SerialName("meeting") MEETING("meeting"),
    @SerialName("meetingitem") MEETING_ITEM("meetingitem"),
    @SerialName("rfi") RFI("rfi"),
    @SerialName("submittal") SUBMITTAL("submittal"),
    @SerialName("projecthub") PROJECTHUB("projecthub"),
    @SerialName("schedules") SCHEDULES("schedules"),
    /**
     * Here and on the next line, constant names differ from their strings: SCHEDULE_ACTIVITY is
     * "activity" and CORRESPONDENCE is "thread".
     */
    @SerialName("activity") SCHEDULE_ACTIVITY("activity"),
    @SerialName("thread") CORRESPONDENCE("thread"),
}
