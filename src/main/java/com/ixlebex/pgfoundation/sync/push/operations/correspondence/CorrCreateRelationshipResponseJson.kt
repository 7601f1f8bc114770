/*
 * Models a decoded JSON response in which the "id" key fills uid, createdOn is parsed by
 * ISO8601DateTimeSerializer, and entities holds the nested created-entity objects.
 */
package com.ixlebex.pgfoundation.sync.push.operations.correspondence

import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CorrCreateRelationshipResponseJson(
    @SerialName("id")
    val uid: RelationshipUid,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdOn: AbsoluteDateTime,
    val entities: List<CorrRelationshipEntityCreatedJson>
)
