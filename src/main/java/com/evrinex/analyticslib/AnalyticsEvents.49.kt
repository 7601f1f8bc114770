package com.evrinex.analyticslib

/**
 * Every event adds the same tool_id and analyticsLib entries, so changing either means editing
 * each parameters map.
 */
public class AnalyticsEvents {

    public data class PhotoGalleryReportNew(
        override val name: String,
        val countPhotos: Int,
        val countEmailReceipients: Int?,
        val filters: List<GalleryFilterType>,
    ) : AnalyticsEvent {

        /**
         * Fixes the event name. The primary constructor takes any name, so an event built through
         * it reports these same parameters under that other name.
         */
        public constructor(
            countPhotos: Int,
            countEmailReceipients: Int?,
            filters: List<GalleryFilterType>,
        ) : this(
            "photo.gallery.report.new",
            countPhotos,
            countEmailReceipients,
            filters
        )


        /**
         * Built once per instance from the constructor values, so copy() yields a new map. The map
         * is outside equals and hashCode, which use only the primary constructor properties.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "count_photos" to countPhotos,
            "count_email_receipients" to countEmailReceipients,
            "filters" to filters.map { it.rawValue },
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Kotlin runs initializers in declaration order, so this block runs after parameters is
         * built and freeze receives the finished map. Moved above parameters, freeze would see
         * that property still null.
         */
        init {
            freeze(this)
        }
    }

    public data class PhotoGalleryReportPreview(
        override val name: String,
        val countPhotos: Int,
    ) : AnalyticsEvent {

        public constructor(countPhotos: Int) : this("photo.gallery.report.preview", countPhotos)


        override val parameters: Map<String, Any?> = mapOf(
            "count_photos" to countPhotos,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    public data class PhotoGalleryShareView(
        override val name: String,
        val countPhotos: Int,
    ) : AnalyticsEvent {

        public constructor(countPhotos: Int) : this("photo.gallery.share.view", countPhotos)


        override val parameters: Map<String, Any?> = mapOf(
            "count_photos" to countPhotos,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    public data class PhotoGallerySort(
        override val name: String,
        val sortCriteria: GallerySortType,
        val sortOrder: SortOrder,
        val filters: List<GalleryFilterType>,
    ) : AnalyticsEvent {

        public constructor(
            sortCriteria: GallerySortType,
            sortOrder: SortOrder,
            filters: List<GalleryFilterType>,
        ) : this(
            "photo.gallery.sort",
            sortCriteria,
            sortOrder,
            filters
        )


        override val parameters: Map<String, Any?> = mapOf(
            "sort_criteria" to sortCriteria.rawValue,
            "sort_order" to sortOrder.rawValue,
            "filters" to filters.map { it.rawValue },
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    public data class PhotoGalleryView(
        override val name: String,
        val isEmpty: Boolean,
        val sheetUid: UUIDParameterRepresentable?,
        val source: NavigationSource,
    ) : AnalyticsEvent {

        public constructor(
            isEmpty: Boolean,
            sheetUid: UUIDParameterRepresentable?,
            source: NavigationSource,
        ) : this(
            "photo.gallery.view",
            isEmpty,
            sheetUid,
            source
        )


        override val parameters: Map<String, Any?> = mapOf(
            "is_empty" to isEmpty,
            "sheet_uid" to sheetUid?.rawValue,
            "source" to source.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    public data class PhotoGalleryZip(
        override val name: String,
        val countPhotos: Int,
    ) : AnalyticsEvent {

        public constructor(countPhotos: Int) : this("photo.gallery.zip", countPhotos)


        override val parameters: Map<String, Any?> = mapOf(
            "count_photos" to countPhotos,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    public data class PhotoLocationUpdate(
        override val name: String,
        val photoUid: UUIDParameterRepresentable,
        val imageType: ImageType,
    ) : AnalyticsEvent {

        public constructor(photoUid: UUIDParameterRepresentable, imageType: ImageType) : this(
            "photo.location.update", photoUid, imageType
        )


        override val parameters: Map<String, Any?> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "image_type" to imageType.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

}
