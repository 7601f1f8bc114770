/*
 * Holds meeting filter criteria, defaulting to no statuses, no start range and both flags off,
 * plus helpers that prepare and test search text.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateRange

data class MeetingFilterModel(
    val status: Set<MeetingStatus> = emptySet(),
    val startsAt: AbsoluteDateRange? = null,
    val lastMeetingInSeries: Boolean = false,
    val myActionItems: Boolean = false
)

// Trims the text and escapes the SQL LIKE wildcards '%' and '_'.
fun String?.query() =
    this?.trim()
        ?.replace(oldValue = "%", newValue = "\\%")
        ?.replace(oldValue = "_", newValue = "\\_")

/**
 * Returns false for null, empty or whitespace-only text, the cases where query() gives null or an
 * empty string.
 */
fun String?.queryEnabled() = !this.isNullOrBlank()
