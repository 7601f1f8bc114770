/*
 * Translates a PhotoListQueryArgs into the analytics library's sort type, sort order and list of
 * active filter kinds for reporting gallery queries. Each function only reads the query args and
 * returns a new value. The filter list always starts with the date kind, then adds one entry per
 * non-empty criterion in a fixed order.
 */
package com.ixlebex.android.core.photos

import com.evrinex.analyticslib.GalleryFilterType
import com.evrinex.analyticslib.GallerySortType
import com.evrinex.analyticslib.SortOrder
import com.ixlebex.pgfoundation.feature.photos.repositories.SortType

/**
 * There is no else branch, so every SortType value needs its own mapping here.
 */
fun PhotoListQueryArgs.toAnalyticsLibPhotoGallerySortType(): GallerySortType =
    when (sortType) {
        SortType.TAKEN_ON_DATE -> GallerySortType.DATE_TAKEN
        SortType.ADDED_ON_DATE -> GallerySortType.DATE_ADDED
        SortType.TITLE -> GallerySortType.TITLE
    }

fun PhotoListQueryArgs.toAnalyticsLibSortOrder(): SortOrder =
    when (isAscending) {
        true -> SortOrder.ASCENDING
        false -> SortOrder.DESCENDING
    }

/**
 * For example, dateType ADDED_ON, two image types and a blank search query give [DATE_ADDED,
 * PHOTO_TYPE]; a null or blank query never adds TITLE.
 */
fun PhotoListQueryArgs.toAnalyticsLibGalleryFilterTypes(): List<GalleryFilterType> = buildList {
    add(
        when (dateType) {
            DateType.TAKEN_ON -> GalleryFilterType.DATE_TAKEN
            DateType.ADDED_ON -> GalleryFilterType.DATE_ADDED
        },
    )

    if (filters.imageTypes.isNotEmpty()) {
        add(GalleryFilterType.PHOTO_TYPE)
    }

    if (filters.createdBy != null) {
        add(GalleryFilterType.ADDED_BY)
    }

    if (filters.locationIds.isNotEmpty()) {
        add(GalleryFilterType.LOCATION)
    }

    if (filters.sheet != null) {
        add(GalleryFilterType.SHEET)
    }

    if (types?.isNotEmpty() == true) {
        add(GalleryFilterType.IS_REFERENCE) // currently deemed false when null or empty
    }

    if (filters.tagsFilter.isNotEmpty()) {
        add(GalleryFilterType.TAGS)
    }

    if (!searchQuery.isNullOrBlank()) {
        add(GalleryFilterType.TITLE)
    }
}
