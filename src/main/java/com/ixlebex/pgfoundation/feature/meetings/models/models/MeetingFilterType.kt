/*
 * Lists the three meeting filter kinds: start time, status, last-in-series.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

enum class MeetingFilterType {
    STARTING_TIME, STATUS, LAST_IN_SERIES
}
