/*
 * Declares a contract for creating an issue pin from a draft issue, an annotation and a drafting
 * context, with nothing returned.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueDraftModel

interface IssuePinRepository {
    fun createIssuePin(
        operationDescription: String,
        issue: GGIssueDraftModel,
        annotation: PgbsAnnotation,
        draftingContext: DraftingContext,
    )
}
