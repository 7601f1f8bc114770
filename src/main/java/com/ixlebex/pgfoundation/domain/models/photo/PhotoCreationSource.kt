/*
 * Lists where a photo can be created from. Each constant is serialized through its @SerialName
 * string, and its type property holds that same string for use without a serializer.
 */
package com.ixlebex.pgfoundation.domain.models.photo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PhotoCreationSource(val type: String) {
    @SerialName("change-management")
    CHANGE_MANAGEMENT("change-management"),

    @SerialName("logo")
    LOGO("logo"),

    @SerialName("asset")
    ASSET("asset"),

    @SerialName("field-report")
    FIELD_REPORT("field-report"),

    @SerialName("form")
    FORM("form"),

    @SerialName("gallery")
    GALLERY("gallery"),

    @SerialName("issue")
    ISSUE("issue"),

    @SerialName("markup")
    MARKUP("markup"),

    @SerialName("meeting")
    MEETING("meeting"),

    /**
     * The wire name joins the words with no hyphen, unlike CHANGE_MANAGEMENT and FIELD_REPORT, so
     * matches must use this exact string.
     */
    @SerialName("meetingitem")
    MEETING_ITEM("meetingitem"),

    @SerialName("rfi")
    RFI("rfi"),

    @SerialName("submittal")
    SUBMITTAL("submittal"),

    @SerialName("projecthub")
    PROJECTHUB("projecthub"),

    @SerialName("schedules")
    SCHEDULES("schedules")
}
