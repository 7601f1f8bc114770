/*
 * Stateless function object that wraps an issue's due date, a LocalDate, in an Optional, so issues
 * can be mapped to it in streams.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue

import java.time.LocalDate

object DueDateOptionalMapper : (Issue) -> Optional<LocalDate> {
    override fun invoke(pgIssue: Issue): Optional<LocalDate> {
        return Optional.of(pgIssue.dueDate)
    }
}
