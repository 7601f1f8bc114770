/*
 * Bundles a GGIssue with its list of placements, a PgbsAnnotation and a DraftingContext into one
 * value with read-only properties, data-class equality and copy.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.models

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.feature.issues.project.GGIssue
import com.ixlebex.pgfoundation.wire_internal.models.issues.IssuePlacement

data class IssuePin(
    val issue: GGIssue,
    val placements: List<IssuePlacement>,
    val annotation: PgbsAnnotation,
    val draftingContext: DraftingContext
)
