/*
 * Transaction body that stores both ends of each local relationship. For every target row it
 * upserts the source model, converted under that target's relationship uid, and then the target
 * row itself, so each pair shares one uid.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.TransactionWithoutReturn
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel

internal class CreateLocalRelationshipsTransaction(
    private val toEntities: List<RelationshipEntity>,
    private val impl: RelationshipRepositoryImpl,
    private val model: RelationshipEntityModel
): (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        toEntities.forEach { entity ->
            val relationshipUid = entity.relationshipUid

            impl.relationshipQueries.upsert(impl.relationshipEntityMapper(model, relationshipUid))
            impl.relationshipQueries.upsert(entity)
        }
    }
}
