/*
 * Stateless function object that exposes an issue's isStampBased flag as an (Issue) -> Boolean.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.features.issues.dmodel.Issue

object IsStampBasedMapper : (Issue) -> Boolean {
    override fun invoke(pgIssue: Issue): Boolean {
        return pgIssue.isStampBased
    }
}
