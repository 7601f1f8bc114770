/*
 * Dispatches an IssueAndStamp to one of two callbacks by isStampBased; non-stamp-based issues
 * ignore any stamp.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.annotations.Punch

inline fun issueAndStampEvaluator(issueAndStamp: IssueAndStamp, stampBased: (Issue, Punch) -> Unit,
                                  nonStampBased: (Issue) -> Unit) {
    if (issueAndStamp.issue.isStampBased) {
        if (issueAndStamp.stamp.isPresent()) {
            stampBased.invoke(issueAndStamp.issue, issueAndStamp.stamp.get())
        } else {
            // A stamp-based issue without a stamp is treated as an error.
            throw PunchNotFoundException()
        }
    } else {
        nonStampBased.invoke(issueAndStamp.issue)
    }
}
