/*
 * Scrolls a `RecyclerView` to an item only when the item is not already fully on screen. The
 * visibility check and the offset scroll both need a `LinearLayoutManager` or `GridLayoutManager`,
 * and throw for any other layout manager.
 */
package com.ixlebex.android.extensions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * An item counts as visible only if it lies inside the range of completely visible positions. With
 * first 3 and last 7, position 8 gives false.
 */
fun RecyclerView.isItemCompletelyVisibleAtPosition(position: Int): Boolean {
    val visible: Boolean
    val firstItemPosition: Int
    val lastItemPosition: Int
    when (layoutManager) {
        is LinearLayoutManager -> {
            val linearLayoutManager = layoutManager as LinearLayoutManager?
            firstItemPosition = linearLayoutManager!!.findFirstCompletelyVisibleItemPosition()
            lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
            // When no item is fully visible, both finder calls return `RecyclerView.NO_POSITION`,
            // so any real adapter position reports false.
            visible = position in firstItemPosition..lastItemPosition
        }
        is GridLayoutManager -> {
            val gridLayoutManager = layoutManager as GridLayoutManager?
            firstItemPosition = gridLayoutManager!!.findFirstCompletelyVisibleItemPosition()
            lastItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition()
            visible = position in firstItemPosition..lastItemPosition
        }
        else -> throw UnsupportedOperationException("Operation only implemented for LinearLayoutManager & GridLayoutManager")
    }

    return visible
}

fun RecyclerView.scrollToPositionWithOffset(position: Int, offset: Int) {
    when (layoutManager) {
        is LinearLayoutManager -> {
            (layoutManager as LinearLayoutManager?)!!.scrollToPositionWithOffset(position, offset)
        }
        is GridLayoutManager -> {
            (layoutManager as GridLayoutManager?)!!.scrollToPositionWithOffset(position, offset)
        }
        else -> throw UnsupportedOperationException("Operation only implemented for LinearLayoutManager & GridLayoutManager")
    }
}

/**
 * This does nothing when the item is already fully visible. Otherwise the item is placed `offset`
 * pixels from the start edge, and an offset of 0 aligns it to that edge.
 */
fun RecyclerView.scrollToPositionIfNotCompletelyVisible(position: Int, offset: Int = 0) {
    if (!this.isItemCompletelyVisibleAtPosition(position)) {
        this.scrollToPositionWithOffset(position, offset)
    }
}
