/*
 * Stateless function object that returns the list of photo uids stored on an issue.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.features.issues.dmodel.Issue

object PhotoUidsMapper : (Issue) -> List<String> {
    override fun invoke(pgIssue: Issue): List<String> {
        return pgIssue.photoUids
    }
}
