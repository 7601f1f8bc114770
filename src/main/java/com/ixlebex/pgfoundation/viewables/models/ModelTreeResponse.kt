/*
 * Serializable response holding a root node, a root id, and a maximum depth read from the
 * serialized key max_depth.
 */
package com.ixlebex.pgfoundation.viewables.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ModelTreeResponse(
    val treeNodes: ModelTreeRootNode,
    val rootId: Long,
    @SerialName("max_depth")
    val maxDepth: Int
)
