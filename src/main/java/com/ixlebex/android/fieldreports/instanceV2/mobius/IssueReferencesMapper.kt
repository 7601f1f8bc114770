/*
 * Wraps the combined issue list and missing-data count in an IssueReferenceInfo and returns it as
 * a SetIssueReferenceList action. IssueReferencesEffectHandler applies this to each repository
 * result.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.IssueReferenceInfo
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import com.ixlebex.android.fieldreports.references.missingdata.IssueListAndMissingCount

object IssueReferencesMapper : (IssueListAndMissingCount) -> Action.SetIssueReferenceList {
    override fun invoke(issueListAndMissingCount: IssueListAndMissingCount): Action.SetIssueReferenceList {
        return Action.SetIssueReferenceList(IssueReferenceInfo(issueListAndMissingCount))
    }
}
