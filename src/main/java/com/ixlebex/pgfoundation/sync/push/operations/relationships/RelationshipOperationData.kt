/*
 * Holds the serializable payload of one relationship push operation: the source entity's uid, type
 * and domain, its creation time, the related entity list, and the API path for the request.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.network.APIHost
import kotlinx.serialization.Serializable

/**
 * createdOn is written and read through ISO8601DateTimeSerializer, and apiHost and relationshipUid
 * default to null, so encoded data that lacks those two fields still decodes.
 */
@Serializable
internal data class RelationshipOperationData(
  val fromUid: RelationshipEntityUid,
  val fromType: RelationshipEntityType,
  val fromDomain: RelationshipDomain,
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val createdOn: AbsoluteDateTime,
  val entities: List<RelationshipEntityData>,
  val apiPath: String,
  val apiHost: APIHost? = null,
  val relationshipUid: RelationshipUid? = null
)
