/*
 * Immutable record linking a source uid to a destination uid, tagged with a type string and an
 * optional type uid.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.RelationshipEntityUid

data class GetQuestionReferencesByFormInstanceUid(
    val sourceUid: RelationshipEntityUid,
    val destinationUid: RelationshipEntityUid,
    val type: String,
    val typeUid: GGIssueTypeUid?
)
