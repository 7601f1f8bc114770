/*
 * Declares the server's JSON reply to creating a relationship for kotlinx serialization, mapping
 * the keys id, created_on and entities onto Kotlin properties.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.MongoDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DefaultCreateRelationshipResponseJson(
  @SerialName("id") val uid: RelationshipUid,
  @SerialName("created_on") @Serializable(with = MongoDateSerializer::class) val createdOn: AbsoluteDateTime,
  @SerialName("entities") val entities: List<DefaultRelationshipEntityCreatedJson>
)
