/*
 * Turns an untyped pair into an IssueAndStamp, casting the first element to Issue and the second
 * to Optional<Punch>.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue

internal object IssueAndStampMapper : (Pair<*, *>) -> IssueAndStamp {
    override fun invoke(it: Pair<*, *>): IssueAndStamp {
        val (issue, stamp) = it
        return IssueAndStamp(issue as Issue, stamp as Optional<Punch>)
    }
}
