/*
 * Describes a relationship entity record with seven values, together with an Adapter that bundles
 * the column adapters for its four non-primitive values.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * uid, relationshipUid, createdOn and domain are stored as strings.
 */
data class RelationshipEntity (
    val uid: RelationshipEntityUid,
    val createdOn: AbsoluteDateTime,
    val type: String,
    val domain: DbEnum<RelationshipDomain>,
    val relationshipUid: RelationshipUid,
    val isCreatedLocal: Boolean,
    val isDeleted: Boolean
) {
  /**
   * type, isCreatedLocal and isDeleted get no adapter here, so only four ColumnAdapters are held;
   * each turns a stored String into its value type and back.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<RelationshipEntityUid, String>,
    val createdOnAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val domainAdapter: ColumnAdapter<DbEnum<RelationshipDomain>, String>,
    val relationshipUidAdapter: ColumnAdapter<RelationshipUid, String>
  )
}
