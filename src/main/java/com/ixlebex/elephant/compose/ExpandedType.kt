package com.ixlebex.elephant.compose

enum class ExpandedType { HALF, FULL, COLLAPSED }

/**
 * Negative drag steps one level toward FULL, positive one toward COLLAPSED; every other case
 * keeps the current state.
 */
internal fun ExpandedType.drag(dragAmount: Float): ExpandedType {
    return when {
        dragAmount < 0 && this == ExpandedType.COLLAPSED -> ExpandedType.HALF
        dragAmount < 0 && this == ExpandedType.HALF -> ExpandedType.FULL
        dragAmount > 0 && this == ExpandedType.FULL -> ExpandedType.HALF
        dragAmount > 0 && this == ExpandedType.HALF -> ExpandedType.COLLAPSED
        else -> this
    }
}
