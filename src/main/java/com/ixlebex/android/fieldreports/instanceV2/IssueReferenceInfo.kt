/*
 * Wraps a list of issues and a count of missing ones as ReferenceInfo, with the missing-issues
 * plural as the default placeholder. The secondary constructor unpacks a combined list-and-count
 * value.
 */
package com.ixlebex.android.fieldreports.instanceV2

import androidx.annotation.PluralsRes
import com.ixlebex.android.R
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.fieldreports.references.missingdata.IssueListAndMissingCount

class IssueReferenceInfo(
    issueList: List<IssueModel>,
    issuesMissing: Int,
    @PluralsRes placeHolderStringRes: Int = R.plurals.field_reports_missing_issues_placeholder,
) : ReferenceInfo<IssueModel>(issueList, issuesMissing, placeHolderStringRes) {

    /**
     * Copies both fields from the combined value and leaves the placeholder at its default.
     */
    constructor(
        issueData: IssueListAndMissingCount,
    ) : this(
        issueList = issueData.issueList,
        issuesMissing = issueData.issuesMissing,
    )
}
