/*
 * Fields meetings can be sorted by; MeetingSortModel defaults to STARTING_TIME.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

enum class MeetingSortType {
    STARTING_TIME,
    TITLE,
    STATUS
}
