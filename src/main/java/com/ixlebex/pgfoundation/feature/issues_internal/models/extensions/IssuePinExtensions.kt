package com.ixlebex.pgfoundation.feature.issues_internal.models.extensions

import com.ixlebex.pgfoundation.feature.issues.project.IssuePlacement
import com.ixlebex.pgfoundation.feature.issues_internal.models.IssuePin

/**
 * Converts from [IssuePin] to its correlated value [IssuePlacement] to be referenced externally.
 */
internal fun IssuePin.toIssuePlacement(): IssuePlacement {

    // type is null whenever the drafting context has no placementViewableType.
    return IssuePlacement(
        uid = issue.uid,
        type = draftingContext.placementViewableType?.type,
        lineageUrn = draftingContext.lineageUrn,
        createdAtVersion = draftingContext.createdAtVersion
    )

}
