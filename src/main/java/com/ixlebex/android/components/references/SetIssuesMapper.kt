/*
 * Wraps an issue list with its missing count unchanged in a SetIssues action, usable directly as a
 * mapping function.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.issues.IssueListAndMissingCount

internal object SetIssuesMapper : (IssueListAndMissingCount) -> ReferencesMobius.Action.SetIssues {
    override fun invoke(issues: IssueListAndMissingCount): ReferencesMobius.Action.SetIssues {
        return ReferencesMobius.Action.SetIssues(issues)
    }
}
