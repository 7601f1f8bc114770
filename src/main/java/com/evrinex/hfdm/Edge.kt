package com.evrinex.hfdm

/**
 * A directed edge of a Graph: it leads from `from` to `to`, and Graph.dfs may also walk it in
 * reverse. Edges compare by identity.
 */
open class Edge<V>(val to: V, val from: V)
