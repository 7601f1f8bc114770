package com.ixlebex.pgfoundation.feature.issues_internal.models.extensions

import com.ixlebex.pgfoundation.feature.issues.project.IssuePlacement
import com.ixlebex.pgfoundation.feature.issues_internal.models.IssuePin

/**
 * Converts from [IssuePin] to its correlated value [IssuePlacement] to be referenced externally.
 */
internal fun IssuePin.toIssuePlacement(): IssuePlacement {

    // documentUid is null whenever the drafting context has no placementViewableType.
    return IssuePlacement(
        issueUid = issue.uid,
        documentUid = draftingContext.placementViewableType?.type,
        lineageUrn = draftingContext.lineageUrn,
        atDocumentVersionUid = draftingContext.createdAtVersion
    )

}
