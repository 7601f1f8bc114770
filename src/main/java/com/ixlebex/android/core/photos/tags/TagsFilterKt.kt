/*
 * Converts to the foundation layer's TagsFilter by keeping only tag names. Tags that differ only
 * in selection, type or display value collapse into one name.
 */
package com.ixlebex.android.core.photos.tags

import com.ixlebex.pgfoundation.feature.photos.TagsFilter as PgfTagsFilter

fun TagsFilter.toPgfTagsFilter(): PgfTagsFilter = PgfTagsFilter(
    tags
        .map(PhotoTag::tagName)
        .toSet(),
    matchingStrategy
)
