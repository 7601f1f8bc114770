package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.features.issues.dmodel.Issue

/**
 * Maps an issue to its status display resource id.
 */
object StatusResourceMapper : (Issue) -> Int {
    override fun invoke(pgIssue: Issue): Int {
        return pgIssue.statusDisplayResource
    }
}
