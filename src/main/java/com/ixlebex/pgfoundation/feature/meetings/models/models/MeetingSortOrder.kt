/*
 * Ascending or descending sort direction; MeetingSortModel defaults to DESC.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

enum class MeetingSortOrder {
    ASC,
    DESC
}
