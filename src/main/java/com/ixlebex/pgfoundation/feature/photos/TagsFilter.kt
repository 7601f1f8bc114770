/*
 * Holds tag names and how to combine them; the defaults give an empty OR filter, for which
 * isNotEmpty is false.
 */
package com.ixlebex.pgfoundation.feature.photos

data class TagsFilter(
    val tagNames: Set<String> = emptySet(),
    val matchingStrategy: TagMatchingStrategy = TagMatchingStrategy.OR
) {
    val size: Int
        get() = this.tagNames.size

    val isNotEmpty: Boolean
        get() = this.size > 0
}
