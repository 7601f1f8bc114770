/*
 * Holds one relationship-entity row and its column adapters. Its fields are a typed id, a creation
 * time, a free-form type string, a domain wrapped in DbEnum, the uid of the owning relationship,
 * and two flags for local creation and deletion.
 */
package com.ixlebex.pgfoundation.feature.misc.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Being a data class, two rows are equal only when all seven fields match, so the two flags count
 * too.
 */
data class RelationshipEntity(
    val uid: RelationshipEntityUid,
    val createdOn: AbsoluteDateTime,
    val type: String,
    val domain: DbEnum<RelationshipDomain>,
    val relationshipUid: RelationshipUid,
    val isCreatedLocal: Boolean,
    val isDeleted: Boolean,
) {
    /**
     * Adapters cover uid, createdOn, domain and relationshipUid only; type and the two booleans
     * need none.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<RelationshipEntityUid, String>,
        val createdOnAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val domainAdapter: ColumnAdapter<DbEnum<RelationshipDomain>, String>,
        val relationshipUidAdapter: ColumnAdapter<RelationshipUid, String>
    )
}
