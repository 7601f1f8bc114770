package com.ixlebex.android.fieldreports.references.missingdata

import com.ixlebex.android.domain.issues.IssueModel

/**
 * Issues are keyed by uid.uidString; issuesMissing becomes referencesMissing.
 */
data class IssueListAndMissingCount(
    val issueList: List<IssueModel>,
    val issuesMissing: Int
) : ReferenceUidListAndMissingCount(
    issueList.map { it.uid.uidString },
    issuesMissing
)
