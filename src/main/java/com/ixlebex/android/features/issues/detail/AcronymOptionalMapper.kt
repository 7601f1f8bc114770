/*
 * Stateless function object that wraps an issue's category acronym in an Optional, usable wherever
 * an (Issue) -> Optional<String> is expected.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue

object AcronymOptionalMapper : (Issue) -> Optional<String> {
    override fun invoke(pgIssue: Issue): Optional<String> {
        return Optional.of(pgIssue.categoryAcronym)
    }
}
