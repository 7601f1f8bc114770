/*
 * Picks the analytics origin reported when an issue's details are opened, based on how the screen
 * was reached.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.components.issues.analytics.IssueAnalytics
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.issues.IssuePlacementType
import com.ixlebex.android.domain.references.ReferenceType

internal fun IssueModel.originForAnalytics(
    openedFromPlacement: Boolean,
    openBy: String?,
    referenceType: ReferenceType
): IssueAnalytics.IssueDetailsOrigin {
    // Branches are tried top to bottom and the first match wins. For example, openBy "sheetView"
    // with openedFromPlacement false still gives sheet_viewer.
    return when {
        openedFromPlacement && (placementType is IssuePlacementType.Doc3D || placementType is IssuePlacementType.Pdf || placementType is IssuePlacementType.Image || placementType is IssuePlacementType.Other) -> IssueAnalytics.IssueDetailsOrigin.file_viewer
        (openedFromPlacement && placementType is IssuePlacementType.Sheet) || openBy == "sheetView" -> IssueAnalytics.IssueDetailsOrigin.sheet_viewer
        // Reached only when neither viewer branch matched. Any other reference type falls to
        // reference_picker.
        referenceType == ReferenceType.ISSUE -> IssueAnalytics.IssueDetailsOrigin.issues_log
        else -> IssueAnalytics.IssueDetailsOrigin.reference_picker
    }
}
