/*
 * Converts values between units by building a graph from each unit's parent links, finding a path
 * from source to target, and turning that path's edges into a chain of scale-and-offset
 * transforms. convert puts a cache in front of this, so a pair is searched only on a miss.
 * evaluate collapses nested factor maps into the single multiplier each edge carries.
 */
package com.evrinex.hfdm

import kotlin.math.pow

fun UnitDefinition.convert(value: Double, to: UnitDefinition, cache: ConvertUnitCache = NoCache) : Double {
    // A cache hit skips the graph search. A newly built conversion is cached under the ordered
    // pair (this, to). A failed search caches nothing and throws UnitException.
    val conversion = cache.containsConversion(this, to) ?: makeUnitConversion(this, to)?.also { cache.cacheConversion(this, to, it) } ?: throw UnitException("Unable to find a conversion solution")
    return conversion.convert(value)
}

fun makeUnitConversion(from: UnitDefinition, to: UnitDefinition) : UnitConversion? {
    // The two units' graphs are merged so that one search can reach the target from the source
    // through either set of parent links. Only the first path dfs yields is used, and null is
    // returned when there is none.
    return from.toGraph().plus(to.toGraph()).dfs(from, to).map { list ->
        list.map { traversal ->
            traversal.edge.takeIf { it is ConversionEdge }?.let {
                (it as ConversionEdge).let {
                    // Each transform keeps its edge's factor, offset and reverse flag in path
                    // order, and reverse marks an edge walked against its direction. Edges that
                    // are not ConversionEdge are dropped rather than failing the path.
                    UnitConversion.Transform(it.factor, it.offset, traversal.reverse)
                }
            }
        }.filterNotNull().let { transforms ->
            UnitConversion(transforms)
        }
    }.firstOrNull()
}

/**
 * Builds the graph recursively: one edge from this unit to each parent, then the union with every
 * parent's own graph. The recursion stops at units whose parentUnits is empty.
 */
fun UnitDefinition.toGraph(): Graph<UnitDefinition, ConversionEdge> {
    // Every parent edge gets the same factor, this unit's factor times its evaluated
    // parentFactors, and the same offset, and only the keys of parentUnits are read. For example,
    // factor 2.0 with parentFactors {F: 1}, where F has factor 10 and no parents, gives an edge
    // factor of 20.0.
    val _childEdges = parentUnits.keys.map { child-> ConversionEdge(child, this, factor * parentFactors.evaluate(),  offset) }.toSet()

    val _children = setOf(this) + parentUnits.keys

    val graph = Graph<UnitDefinition, ConversionEdge>(_children, _childEdges)
    return parentUnits.keys.fold(graph) { acc, unit ->
        acc + unit.toGraph()
    }
}

/**
 * All entries are multiplied together, and an empty map gives 1.0. For example, factor 2 with exponent 3
 * gives 8.0.
 */
fun Map<FactorDefinition, Int>.evaluate(): Double {
    // Each key's own parentFactors are evaluated first, so nested factors multiply through before
    // the exponent applies. A key with factor 10 whose parent map is {factor 2: 1}, at exponent 2,
    // gives (2 * 10)^2 = 400.0; a negative exponent divides instead.
    return entries.fold(1.0) { acc, entry: Map.Entry<FactorDefinition, Int> ->
        acc * (entry.key.parentFactors.evaluate() * entry.key.factor).pow(entry.value)
    }
}
