/*
 * Lists the meeting attributes an update can name, each tied to its wire attribute name.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models.updates

public enum class MeetingAttribute(
    internal val attributeName: String,
) {
    TITLE(attributeName = "title"),
    LOCATION(attributeName = "meetingLocation"),
    STATUS(attributeName = "status"),
    DATE(attributeName = "date"),
    DESCRIPTION(attributeName = "description"),
    SUMMARY(attributeName = "summary"),
    NONE(attributeName = "none")
    ;

    public companion object {
        /**
         * Matching on attributeName is exact and case-sensitive, so "meetingLocation" yields
         * LOCATION while "location" or "Title" falls back to NONE.
         */
        public fun value(value: String): MeetingAttribute {
            return entries.firstOrNull { it.attributeName == value } ?: NONE
        }
    }
}
