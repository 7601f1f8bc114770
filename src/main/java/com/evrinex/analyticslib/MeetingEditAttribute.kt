/*
 * Seven constants whose rawValue is the lowercased name, e.g. VIDEO_CONFERENCE_LINK giving
 * "video_conference_link".
 */
package com.evrinex.analyticslib

enum class MeetingEditAttribute(val rawValue: String) {
    TITLE("title"),
    LOCATION("location"),
    DATE("date"),
    TIME("time"),
    DESCRIPTION("description"),
    SUMMARY("summary"),
    VIDEO_CONFERENCE_LINK("video_conference_link");

}
