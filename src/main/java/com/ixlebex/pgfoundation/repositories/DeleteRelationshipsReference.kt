/*
 * Passes a whole collection of relationship uids to the generated delete query in one call,
 * without chunking and without a transaction of its own.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntityQueries

internal class DeleteRelationshipsReference(
    private val receiver: RelationshipEntityQueries
): (Collection<RelationshipUid>) -> Unit {
    override fun invoke(relationshipUids: Collection<RelationshipUid>) {
        receiver.delete(relationshipUids)
    }
}
