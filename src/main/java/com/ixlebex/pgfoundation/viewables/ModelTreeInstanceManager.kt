/*
 * Tracks model tree node visibility as an immutable value whose edits return copies. A parent map
 * built at construction lets isVisible walk upward until the nearest hidden or excluded ancestor
 * decides, while show, hide and isolate only change the two id sets.
 */
package com.ixlebex.pgfoundation.viewables

import com.ixlebex.pgfoundation.viewables.models.ModelTreeNode
import com.ixlebex.pgfoundation.viewables.models.ModelTreeRootNode

data class ModelTreeInstanceManager(
    private val rootNode: ModelTreeRootNode,
    private val hiddenNodes: Set<Long> = emptySet(),
    private val excludedNodes: Set<Long> = emptySet()
) : TreeVisibilityVisitor {

    constructor(rootNode: ModelTreeRootNode) : this(rootNode, emptySet(), emptySet())

    // Maps each node's dbId to its parent's dbId for visibility checks
    private val parentMap = mutableMapOf<Long, Long?>()

    /**
     * copy runs the primary constructor, so every returned copy rebuilds the parent map here.
     */
    init {
        interpretTree(rootNode)
    }

    /**
     * Walks the root's descendants breadth-first; the root itself gets no entry, so upward walks
     * stop at an id without one.
     */
    fun interpretTree(rootNode: ModelTreeRootNode) {
        val nodesToTraverse = ArrayDeque<ModelTreeNode>()
        nodesToTraverse.addAll(rootNode.children)
        parentMap.clear()

        while (nodesToTraverse.isNotEmpty()) {
            val next = nodesToTraverse.removeFirst()
            parentMap[next.dbId] = next.parent
            nodesToTraverse.addAll(next.children)
        }
    }

    /**
     * The node's own membership in a set wins; otherwise the first ancestor found in either set
     * decides, and none means visible.
     */
    override fun isVisible(dbId: Long): Boolean {
        if (hiddenNodes.contains(dbId)) return false
        if (excludedNodes.contains(dbId)) return true

        val ancestorsOfNode = mutableListOf<Long>()
        val nodesToTraverse = ArrayDeque<Long>().also { it.add(dbId) }

        while (nodesToTraverse.isNotEmpty()) {
            val currentNode = nodesToTraverse.removeFirst()
            val parentOfCurrentNode = parentMap[currentNode]

            if (excludedNodes.contains(parentOfCurrentNode)) return true
            if (hiddenNodes.contains(parentOfCurrentNode)) return false

            parentOfCurrentNode?.also {
                ancestorsOfNode.add(it)
                nodesToTraverse.add(it)
            }
        }

        return true
    }

    fun clear(): ModelTreeInstanceManager {
        return copy(hiddenNodes = emptySet(), excludedNodes = emptySet())
    }

    /**
     * After hide(A), show(B) on child B finds B still hidden by A, so B is added to excludedNodes,
     * which shows B and its subtree.
     */
    fun show(dbId: Long): ModelTreeInstanceManager {
        return copy(
            hiddenNodes = hiddenNodes.minus(dbId),
            excludedNodes = if (!isVisible(dbId)) excludedNodes.plus(dbId) else excludedNodes
        )
    }

    fun hide(dbId: Long): ModelTreeInstanceManager {
        return copy(
            hiddenNodes = if (isVisible(dbId)) hiddenNodes.plus(dbId) else hiddenNodes,
            excludedNodes = excludedNodes.minus(dbId)
        )
    }

    fun isolate(dbId: Long): ModelTreeInstanceManager {
        return copy(
            hiddenNodes = setOf(rootNode.dbId),
            excludedNodes = setOf(dbId)
        )
    }
}
