/*
 * Bundles one relationship's identifier, creation time, type text, domain and local-creation flag
 * into an immutable value.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum

data class GetSharedReferencesBetweenAssets(
    val uid: RelationshipEntityUid,
    val createdOn: AbsoluteDateTime,
    val type: String,
    val domain: DbEnum<RelationshipDomain>,
    val isCreatedLocal: Boolean
)
