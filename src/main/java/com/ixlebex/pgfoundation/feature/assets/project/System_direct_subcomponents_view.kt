/*
 * Immutable row that ties an entity, given by its id and type strings, to a system id under a node
 * uid.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetSystemNodeUid

data class System_direct_subcomponents_view (
    val uid: AssetSystemNodeUid,
    val entityId: String,
    val entityType: String,
    val systemId: String
)
