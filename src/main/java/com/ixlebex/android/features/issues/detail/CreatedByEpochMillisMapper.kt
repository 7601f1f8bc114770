/*
 * Converts an issue's userCreatedAt value to epoch milliseconds through toEpochMilli.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.features.issues.dmodel.Issue

internal object CreatedByEpochMillisMapper : (Issue) -> Long {
    override fun invoke(issue: Issue) = issue.userCreatedAt.toEpochMilli()
}
