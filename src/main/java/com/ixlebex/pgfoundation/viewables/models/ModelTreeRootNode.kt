/*
 * Serializable root of a model tree: database id, name and child nodes.
 */
package com.ixlebex.pgfoundation.viewables.models

import kotlinx.serialization.Serializable

@Serializable
data class ModelTreeRootNode (
    val dbId: Long,
    val name: String = "",
    val children: List<ModelTreeNode> = emptyList()
)
