/*
 * Declares a contract that creates an annotation tied to a draft issue within a drafting context
 * and returns an OperationUid for the operation.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueDraftModel

interface IssueBoundAnnotationRepository {
  fun createIssueAnnotation(
    annotation: PgbsAnnotation,
    draftingContext: DraftingContext,
    draftIssue: GGIssueDraftModel,
    operationDescription: String
  ): OperationUid
}
