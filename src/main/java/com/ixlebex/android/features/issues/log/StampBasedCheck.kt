/*
 * A predicate that returns the isStampBased flag of an Issue, for use wherever an (Issue) ->
 * Boolean is expected.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.features.issues.dmodel.Issue

internal object StampBasedCheck : (Issue) -> Boolean {
    override fun invoke(issue: Issue) = issue.isStampBased
}
