/*
 * Meeting sort settings, defaulting to starting time in descending order.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

data class MeetingSortModel(
    val sortType: MeetingSortType = MeetingSortType.STARTING_TIME,
    val sortOrder: MeetingSortOrder = MeetingSortOrder.DESC
)
