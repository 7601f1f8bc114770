/*
 * Predicate bound to one set of relationship uids. It is true only for delete-relationship
 * operations that report deleting a uid in that set, and false for any other operation type.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.BaseDeleteRelationshipOperation

internal class DeletedRelationshipFilter(private val relationshipUidSet: Set<RelationshipUid>
): (PushOperation) -> Boolean {
    override fun invoke(operation: PushOperation): Boolean =
        if (operation is BaseDeleteRelationshipOperation) {
            operation.deletedRelationshipIn(relationshipUidSet)
        } else {
            false
        }
}
