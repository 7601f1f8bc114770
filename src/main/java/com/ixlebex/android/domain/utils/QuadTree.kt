/*
 * Wraps a root Quadrant and its bounds, and forwards inserts, lookups and removals to it with the
 * root counted as depth 1. Lookups return either the stored pairs or just their items. Reset drops
 * every stored item by putting a fresh, empty quadrant in place of the root.
 */
package com.ixlebex.android.domain.utils

import android.graphics.RectF

class QuadTree<Element>(private var bounds: RectF, private var root: Quadrant<Element>) {

    constructor(bounds: RectF, maxDepth: Int) : this(bounds, Quadrant(bounds, maxDepth))

    fun isEmpty() = root.isEmpty()

    fun nodesIntersectingRect(rect: RectF): List<QuadNode<Element>> = root.nodesIntersectingRect(rect = rect, depth = 1)

    fun itemsIntersectingRect(rect: RectF): List<Element> = nodesIntersectingRect(rect).map { it.item }

    fun insertItem(item: Element, rect: RectF) {
        root.insertItem(item, rect, 1)
    }

    /**
     * Searches with the whole tree bounds, so every child quadrant that overlaps them is visited,
     * and items held at the root are checked in any case.
     */
    fun removeItem(item: Element) = root.removeItem(item, bounds)

    fun removeItem(item: Element, searchRect: RectF) = root.removeItem(item, searchRect)

    fun reset(bounds: RectF, maxDepth: Int) {
        this.bounds = bounds
        root = Quadrant<Element>(bounds, maxDepth)
    }
}
