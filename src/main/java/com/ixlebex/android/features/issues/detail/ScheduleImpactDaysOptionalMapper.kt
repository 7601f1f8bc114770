/*
 * Stateless function object that wraps an issue's scheduleImpactDays value, a Long, in an Optional
 * for mapping issues in streams.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue

object ScheduleImpactDaysOptionalMapper : (Issue) -> Optional<Long> {
    override fun invoke(pgIssue: Issue): Optional<Long> {
        return Optional.of(pgIssue.scheduleImpactDays)
    }
}
