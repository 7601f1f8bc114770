/*
 * Models a relationship record for kotlinx.serialization, with its uid, creation time, three
 * status flags and its entity list.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ThreeLODateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "id" fills uid, and createdOn is encoded and decoded through ThreeLODateSerializer.
 */
@Serializable
data class Default3LORelationshipResponseJson(
    @SerialName("id") val uid: RelationshipUid,
    @Serializable(with = ThreeLODateSerializer::class) val createdOn: AbsoluteDateTime,
    val isReadOnly: Boolean,
    val isService: Boolean,
    val isDeleted: Boolean,
    val entities: List<DefaultRelationshipEntityCreatedJson>
)
