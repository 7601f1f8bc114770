/*
 * Declares the uid, domain and type properties that RelationshipEntityJson overrides, so callers
 * can read them through this interface.
 */
package com.ixlebex.pgfoundation.wire_internal.models.relationship

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain

interface RelationshipEntitySharedJson {
  val uid: RelationshipEntityUid
  val domain: WireEnum<RelationshipDomain>
  val type: String
}
