/*
 * Holds one result row pairing a viewable GUID with a bound entity ID.
 */
package com.ixlebex.pgfoundation.sqldelight.project

data class Issue_placements(
    val viewableGuid: String,
    val boundEntityId: String
)
