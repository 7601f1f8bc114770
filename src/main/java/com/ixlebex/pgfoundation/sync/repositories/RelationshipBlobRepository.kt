/*
 * Declares a list query that returns relationship entity uids for documents.
 */
package com.ixlebex.pgfoundation.sync.repositories

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery

interface RelationshipBlobRepository {

    fun getDocumentRelationships(): ListQuery<RelationshipEntityUid>
}
