/*
 * Immutable relationship entity record holding GetEntities' five fields in the same order plus
 * relationshipUid and isDeleted, with every field non-null. Data-class equality compares all seven
 * fields.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum

data class GetByRelationshipUid(
    val uid: RelationshipEntityUid,
    val createdOn: AbsoluteDateTime,
    val type: String,
    val domain: DbEnum<RelationshipDomain>,
    val isCreatedLocal: Boolean,
    val relationshipUid: RelationshipUid,
    val isDeleted: Boolean,
)
