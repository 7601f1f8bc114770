/*
 * Same four properties as GetQuestionReferencesByFormInstanceUid, but a distinct type, so values
 * of the two never compare equal.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.RelationshipEntityUid

data class GetQuestionReferencesByRelationshipEntityUid(
    val sourceUid: RelationshipEntityUid,
    val destinationUid: RelationshipEntityUid,
    val type: String,
    val typeUid: GGIssueTypeUid?
)
