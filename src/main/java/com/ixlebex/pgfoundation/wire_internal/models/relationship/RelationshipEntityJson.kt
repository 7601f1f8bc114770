/*
 * Serializable wire form of one entity in a relationship. It carries the entity's uid, its domain
 * wrapped in WireEnum, and a free-form type string, and it implements
 * RelationshipEntitySharedJson.
 */
package com.ixlebex.pgfoundation.wire_internal.models.relationship

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The uid property is read from and written to the JSON key "id", not "uid", because of its
 * SerialName annotation.
 */
@Serializable
data class RelationshipEntityJson(
  @SerialName("id")
  override val uid: RelationshipEntityUid,
  override val domain: WireEnum<RelationshipDomain>,
  override val type: String
) : RelationshipEntitySharedJson
