/*
 * Stores rectangles with attached items in a recursive four-way split of space, and QuadTree uses
 * it. An insert walks down to the smallest child quadrant that fully contains the item's
 * rectangle, creating children as it goes. The item stays at the first level where no child fits
 * or where the depth limit is passed. Queries and removals descend only into quarters that overlap
 * the given rectangle. Removal prunes child quadrants that end up with no items and no children.
 */
package com.ixlebex.android.domain.utils

import android.graphics.RectF

class Quadrant<Element>(val bounds: RectF, private val maxDepth: Int) {
    var upperRight: Quadrant<Element>? = null
    var upperLeft: Quadrant<Element>? = null
    var lowerRight: Quadrant<Element>? = null
    var lowerLeft: Quadrant<Element>? = null
    /**
     * Items kept at this level: those that straddle a child boundary, or every item once the depth
     * limit is passed.
     */
    private val nodes: MutableList<QuadNode<Element>> = mutableListOf()

    fun insertItem(item: Element, rect: RectF, depth: Int) {
        // Depth counts from 1 at the root, so items can sit one level below maxDepth. With
        // maxDepth 2, the root (depth 1) and its child (depth 2) still split, and a grandchild at
        // depth 3 stores everything it receives.
        if (depth > maxDepth) {
            nodes.add(QuadNode(rect, item))
            return
        }

        // Items that don't fit entirely inside one child quadrant stay at this level.
        when {
            (bounds.upperLeft().contains(rect)) -> {
                // Quarters are tried in a fixed order: upper left, upper right, lower right, lower
                // left. A rectangle lying on a shared edge goes to the first quarter whose
                // contains check passes.
                if (upperLeft == null) upperLeft = Quadrant(bounds.upperLeft(), maxDepth)
                upperLeft!!.insertItem(item, rect, depth + 1)
            }
            (bounds.upperRight().contains(rect)) -> {
                if (upperRight == null) upperRight = Quadrant(bounds.upperRight(), maxDepth)
                upperRight!!.insertItem(item, rect, depth + 1)
            }
            (bounds.lowerRight().contains(rect)) -> {
                if (lowerRight == null) lowerRight = Quadrant(bounds.lowerRight(), maxDepth)
                lowerRight!!.insertItem(item, rect, depth + 1)
            }
            (bounds.lowerLeft().contains(rect)) -> {
                if (lowerLeft == null) lowerLeft = Quadrant(bounds.lowerLeft(), maxDepth)
                lowerLeft!!.insertItem(item, rect, depth + 1)
            }
            else -> {
                nodes.add(QuadNode(rect, item))
            }
        }
    }

    /**
     * Returns true once one matching item is removed. Items are matched with ==, and only the
     * first match found is taken, so duplicates need repeated calls. Children are searched only
     * where their quarter overlaps rect.
     */
    fun removeItem(item: Element, rect: RectF): Boolean {
        var removed = false
        // This level's own items are checked before any child, whatever rect is.
        val nodeToRemove = nodes.firstOrNull { it.item == item }

        if (nodeToRemove != null) {
            nodes.remove(nodeToRemove)
            return true
        }

        val ul = upperLeft
        if (bounds.upperLeft().intersects(rect) && ul != null) {
            removed = ul.removeItem(item, rect)
            // After the recursive call, a child that now holds no items and no children is
            // dropped. Pruning happens only along the searched path.
            if (ul.isLeaf() && ul.isEmpty()) {
                upperLeft = null
            }
        }
        // Later quarters are tried only while nothing has been removed, so each call removes at
        // most one item.
        if (!removed && bounds.upperRight().intersects(rect)) {
            upperRight?.let {
                removed = it.removeItem(item, rect)
                if (it.isLeaf() && it.isEmpty()) {
                    upperRight = null
                }
            }
        }
        if (!removed && bounds.lowerRight().intersects(rect)) {
            lowerRight?.let {
                removed = it.removeItem(item, rect)
                if (it.isLeaf() && it.isEmpty()) {
                    lowerRight = null
                }
            }
        }
        if (!removed && bounds.lowerLeft().intersects(rect)) {
            lowerLeft?.let {
                removed = it.removeItem(item, rect)
                if (it.isLeaf() && it.isEmpty()) {
                    lowerLeft = null
                }
            }
        }
        return removed
    }

    /**
     * Collects pairs whose own rectangle overlaps rect. They come from this level first, then from
     * each existing child whose quarter overlaps rect, in the order upper left, upper right, lower
     * left, lower right.
     */
    fun nodesIntersectingRect(rect: RectF, depth: Int): List<QuadNode<Element>> {
        // Past the depth limit no children are ever created, so only this level's items need
        // filtering.
        if (depth > maxDepth) {
            return nodes.filter { it.bounds.intersects(rect) }
        }

        val returnList = nodes.filter { it.bounds.intersects(rect) }.toMutableList()

        if (bounds.upperLeft().intersects(rect)) {
            upperLeft?.let {
                returnList.addAll(it.nodesIntersectingRect(rect, depth + 1))
            }
        }
        if (bounds.upperRight().intersects(rect)) {
            upperRight?.let {
                returnList.addAll(it.nodesIntersectingRect(rect, depth + 1))
            }
        }
        if (bounds.lowerLeft().intersects(rect)) {
            lowerLeft?.let {
                returnList.addAll(it.nodesIntersectingRect(rect, depth + 1))
            }
        }
        if (bounds.lowerRight().intersects(rect)) {
            lowerRight?.let {
                returnList.addAll(it.nodesIntersectingRect(rect, depth + 1))
            }
        }
        return returnList
    }

    /**
     * True when no child quadrant has been created.
     */
    fun isLeaf() = listOf(upperRight, upperLeft, lowerRight, lowerLeft).all { it == null }

    /**
     * Recursive: a quadrant counts as empty only if it and every one of its descendants hold no
     * items.
     */
    fun isEmpty(): Boolean =
        nodes.isEmpty() && listOf(upperRight, upperLeft, lowerRight, lowerLeft)
            .filterNotNull()
            .all { it.isEmpty() }
}
