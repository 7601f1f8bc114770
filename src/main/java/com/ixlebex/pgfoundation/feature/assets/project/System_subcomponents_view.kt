/*
 * Holds the same four values as System_direct_subcomponents_view, but entityType comes before
 * entityId, so positional construction and destructuring order differ.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetSystemNodeUid

data class System_subcomponents_view (
    val uid: AssetSystemNodeUid,
    val entityType: String,
    val entityId: String,
    val systemId: String
)
