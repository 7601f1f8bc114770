package com.evrinex.analyticslib

// A group of nested event classes that each wrap a name and a parameter map for one photo
// event. The code uses these members declared elsewhere in the class or package:
//
// fun freeze(obj: Any)
// interface AnalyticsEvent { val name: String; val parameters: Map<String, Any?> }
// GallerySortType, SortOrder, GalleryFilterType, ReferencerType and PhotoFilterOperator,
// each exposing a rawValue
object AnalyticsEvents {

    // -------- PHOTO CATEGORY ---------

    data class PhotoFilterAutotag(override val name: String, val autotagName: String) : AnalyticsEvent {
        /**
         * Supplies the fixed event name, as every event here does. Callers may still pass another
         * name through the primary constructor.
         */
        constructor(autotagName: String) : this("photo.filter.autotag", autotagName)
        override val parameters: Map<String, Any?> = mapOf(
            "autotag_name" to autotagName,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Runs only after parameters is assigned, as declaration order ensures.
         */
        init { freeze(this) }
    }

    data class PhotoFullscreen(override val name: String) : AnalyticsEvent {
        constructor() : this("photo.fullscreen")
        override val parameters: Map<String, Any?> = mapOf(
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    data class PhotoFullscreenClose(override val name: String) : AnalyticsEvent {
        constructor() : this("photo.fullscreen.close")
        override val parameters: Map<String, Any?> = mapOf(
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    data class PhotoGalleryExportCancel(override val name: String) : AnalyticsEvent {
        constructor() : this("photo.gallery.export.cancel")
        override val parameters: Map<String, Any?> = mapOf(
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    data class PhotoGalleryExportShare(override val name: String) : AnalyticsEvent {
        constructor() : this("photo.gallery.export.share")
        override val parameters: Map<String, Any?> = mapOf(
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    data class PhotoGalleryExportView(override val name: String) : AnalyticsEvent {
        constructor() : this("photo.gallery.export.view")
        override val parameters: Map<String, Any?> = mapOf(
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    data class PhotoGalleryFilter(
        override val name: String,
        val sortCriteria: GallerySortType,
        val sortOrder: SortOrder,
        val filters: List<GalleryFilterType>,
        val tagCount: Int,
        val tags: List<String>,
        val tagOperator: PhotoFilterOperator?,
        val referenceCriteria: List<ReferencerType>
    ) : AnalyticsEvent {
        /**
         * Fixes the name to "photo.gallery.filter". The primary constructor stays public and
         * accepts any name.
         */
        constructor(
            sortCriteria: GallerySortType,
            sortOrder: SortOrder,
            filters: List<GalleryFilterType>,
            tagCount: Int,
            tags: List<String>,
            tagOperator: PhotoFilterOperator?,
            referenceCriteria: List<ReferencerType>
        ) : this("photo.gallery.filter", sortCriteria, sortOrder, filters, tagCount, tags, tagOperator, referenceCriteria)
        /**
         * Built once from the constructor values. copy() makes a new instance, so the map follows
         * the copied fields. It sits outside the primary constructor, so it takes no part in
         * equals, hashCode or toString. A null tagOperator still leaves a "tag_operator" key, with
         * a null value. tag_count is sent as passed, not counted from tags.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "sort_criteria" to sortCriteria.rawValue,
            "sort_order" to sortOrder.rawValue,
            "filters" to filters.map { it.rawValue },
            "tag_count" to tagCount,
            "tags" to tags,
            "tag_operator" to tagOperator?.rawValue,
            "reference_criteria" to referenceCriteria.map { it.rawValue },
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers run in declaration order, so this must stay below parameters. If it were
         * placed above, freeze would see parameters before it is assigned.
         */
        init { freeze(this) }
    }

    data class PhotoGalleryReportDownload(override val name: String, val countPhotos: Int) : AnalyticsEvent {
        constructor(countPhotos: Int) : this("photo.gallery.report.download", countPhotos)
        override val parameters: Map<String, Any?> = mapOf(
            "count_photos" to countPhotos,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

}
