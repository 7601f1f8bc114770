/*
 * Lists paths between two vertices by depth-first search, walking edges in either direction; each
 * path uses an edge at most once, so vertices may repeat, and recursion stops at the first arrival
 * at end. EdgeTraversal records whether each edge was crossed backwards.
 */
package com.evrinex.hfdm

open class Graph<V, E : Edge<V>>(val vertices: Set<V>, val edges: Set<E>) {

    class EdgeTraversal<V>(val edge: Edge<V>, val reverse: Boolean = false)

    operator fun plus(other: Graph<V, E>) = Graph(this.vertices + other.vertices, this.edges + other.edges)

    fun dfs(start: V, end: V,
            path: List<EdgeTraversal<V>> = emptyList()): Set<List<EdgeTraversal<V>>> {
        return if (start == end)
                setOf(path)
            else {
                val availableEdges = edges.filter { edge -> path.none { it.edge == edge } }
                availableEdges.filter { it.from == start }
                    .flatMap { dfs(it.to, end, path + EdgeTraversal(it)) }.toSet() +
                availableEdges.filter { it.to == start }
                    .flatMap { dfs(it.from, end, path + EdgeTraversal(it, true)) }.toSet()
            }
    }
}
