package com.ixlebex.pgfoundation.texteditor.utils

/**
 * The items at the given indices, in list order; indices outside the list are ignored.
 */
internal fun <T> List<T>.filterByIndices(indices: List<Int>): List<T> =
    filterIndexed { index, _ -> index in indices }

/**
 * Removes [item] when present, otherwise appends it (toggles a selection).
 */
internal fun <T> List<T>.insertOrDelete(item: T): List<T> =
    if (contains(item)) minus(item) else plus(item)
