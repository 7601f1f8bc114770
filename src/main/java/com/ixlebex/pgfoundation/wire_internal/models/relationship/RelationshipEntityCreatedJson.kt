/*
 * Serializable JSON for one created relationship entity, filling the RelationshipEntitySharedJson
 * fields; domain values enter through the secondary constructor, which converts them to wire form.
 */
package com.ixlebex.pgfoundation.wire_internal.models.relationship

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable
internal data class RelationshipEntityCreatedJson(
  @SerialName("id") override val uid: RelationshipEntityUid,
  override val domain: WireEnum<RelationshipDomain>,
  override val type: String,
) : RelationshipEntitySharedJson {
  /**
   * Wraps the domain in WireEnum.Value and stores the entity type as the text PG_JSON encodes for
   * it, so type holds serialized JSON.
   */
  internal constructor(
    uid: RelationshipEntityUid,
    relationshipDomain: RelationshipDomain,
    entityType: RelationshipEntityType,
  ): this(
    uid = uid,
    domain = WireEnum.Value(relationshipDomain),
    type = PG_JSON.encodeToString(serializer<RelationshipEntityType>(), entityType),
  )
}
