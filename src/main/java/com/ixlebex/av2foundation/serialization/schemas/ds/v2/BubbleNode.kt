/*
 * Serializable tree of bubbles, each with an optional guid and order; two computed maps walk the
 * whole tree depth-first and index guid against order both ways.
 */
package com.ixlebex.av2foundation.serialization.schemas.ds.v2

import kotlinx.serialization.Serializable

@Serializable
data class BubbleNode(
    val guid: String? = null,
    val order: Int? = null,
    val children: List<BubbleNode> = emptyList()
) {
    companion object {
        // Depth-first visit of the node and all of its descendants
        fun visitAllNodes(bubble: BubbleNode, visitFn: (BubbleNode) -> Unit) {
            visitFn(bubble)
            bubble.children.forEach { visitAllNodes(it, visitFn) }
        }
    }

    /**
     * Rebuilt on every read; nodes lacking guid or order are skipped, and a repeated guid keeps
     * the last visited node's order.
     */
    val mapOfGuidToPageNumber: Map<String, Int>
        get() {
            return buildMap {
                visitAllNodes(this@BubbleNode) { bubble ->
                    if (bubble.guid != null && bubble.order != null) {
                        put(bubble.guid, bubble.order)
                    }
                }
            }
        }

    val mapOfPageNumberToGuid: Map<Int, String>
        get() {
            return buildMap {
                visitAllNodes(this@BubbleNode) { bubble ->
                    if (bubble.guid != null && bubble.order != null) {
                        // With a repeated order, the guid visited last wins.
                        put(bubble.order, bubble.guid)
                    }
                }
            }
        }
}
