/*
 * Same shape as GetQuestionReferencesByRelationshipEntityUid, but a separate type, so the two
 * cannot be used in place of each other.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.RelationshipEntityUid

data class GetQuestionReferencesByRelationshipEntityUids(
    val sourceUid: RelationshipEntityUid,
    val destinationUid: RelationshipEntityUid,
    val type: String,
    val typeUid: GGIssueTypeUid?
)
