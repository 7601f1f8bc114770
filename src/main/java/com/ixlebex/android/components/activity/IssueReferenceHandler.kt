/*
 * Forwards an issue reference click, with its referrer type and id, unchanged to the fragment's
 * onIssueReferenceClicked as a three-argument function value.
 */
package com.ixlebex.android.components.activity

import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.references.ReferrerType

internal class IssueReferenceHandler(
    private val fragment: ActivityLogFragment
) : (IssueModel, ReferrerType, String) -> Unit {

    override fun invoke(issue: IssueModel, referrerType: ReferrerType, referrerId: String) {
        fragment.onIssueReferenceClicked(issue, referrerType, referrerId)
    }
}
