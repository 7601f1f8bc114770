/*
 * Holds a relationship entity uid with its URN and path, all three non-null.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.RelationshipEntityUid

data class GetUrnAndRfiIdOwnerId(
    val rfiUid: RelationshipEntityUid,
    val urn: String,
    val path: String,
)
