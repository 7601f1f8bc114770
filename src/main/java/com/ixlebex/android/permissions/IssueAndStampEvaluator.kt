package com.ixlebex.android.permissions

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.detail.IssueAndStamp
import com.ixlebex.android.features.issues.dmodel.Issue
import org.reactivestreams.Publisher

/**
 * This class allows a consumer to override specific functionality for stamp-based issues and non-stamp-based issues.
 * It also allows the invoker to key off of other things in the `IssueAndStamp` class rather than just the [Issue] itself.
 */
internal class IssueAndStampEvaluator(private val stampBased: (Issue, Optional<Punch>) -> Publisher<*>,
                                      private val nonStampBased: (Issue) -> Publisher<*>) : (IssueAndStamp) -> Publisher<*> {
    override fun invoke(issueAndStamp: IssueAndStamp): Publisher<*> {
        // The optional stamp is read for every issue but only handed to stampBased.
        val maybeStamp = issueAndStamp.component2()
        val issue = issueAndStamp.component1()
        // Only isStampBased picks the branch, so a stamp-based issue with an empty stamp still
        // goes to stampBased.
        return if (issue.isStampBased) {
            stampBased(issue, maybeStamp)
        } else {
            nonStampBased(issue)
        }
    }
}
