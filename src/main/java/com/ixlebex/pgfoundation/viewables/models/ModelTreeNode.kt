/*
 * Serializable tree node with database and parent ids, flags, visibility, a child count, and
 * nested children that default to empty.
 */
package com.ixlebex.pgfoundation.viewables.models

import kotlinx.serialization.Serializable

@Serializable
data class ModelTreeNode(
    val dbId: Long,
    val name: String = "",
    val flags: Int,
    val isHidden: Boolean,
    val children: List<ModelTreeNode> = emptyList(),
    val parent: Long,
    val childrenCount: Int
)
