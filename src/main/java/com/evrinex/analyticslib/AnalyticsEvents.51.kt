package com.evrinex.analyticslib

/**
 * Every event below follows one pattern: a secondary constructor fixes the event name, and
 * `parameters` adds the shared "tool_id" and "analyticsLib" entries to the event's own fields.
 */
class AnalyticsEvents {

    data class PhotoTagRemove(override val name: String, val tagName: String, val isAutotag: Boolean): AnalyticsEvent {
        /**
         * The primary constructor still accepts any name, and `name` is part of data-class
         * equality, so two events that differ only in name are not equal.
         */
        constructor(tagName: String, isAutotag: Boolean) : this(
            name = "photo.tag.remove",
            tagName = tagName,
            isAutotag = isAutotag,
        )

        /**
         * `parameters` is declared in the class body, so `equals`, `hashCode` and `copy` ignore
         * it, and `copy` builds it again from the copied values.
         */
        override val parameters: Map<String, Any> = mapOf(
            "tag_name" to tagName,
            "is_autotag" to isAutotag,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers run in declaration order, so `freeze()` runs only after `parameters` has
         * been built.
         */
        init {
            freeze()
        }
    }

    data class PhotoTagView(override val name: String, val source: TagOrigin): AnalyticsEvent {
        constructor(source: TagOrigin) : this(
            name = "photo.tag.view",
            source = source,
        )

        /**
         * Keys are used exactly as written, so this event's capitalised "Source" is a different
         * key from "source" in the other events.
         */
        override val parameters: Map<String, Any> = mapOf(
            "Source" to source.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoTitle(override val name: String, val photoUid: UUIDParameterRepresentable, val imageType: ImageType): AnalyticsEvent {
        constructor(photoUid: UUIDParameterRepresentable, imageType: ImageType) : this(
            name = "photo.title",
            photoUid = photoUid,
            imageType = imageType,
        )

        override val parameters: Map<String, Any> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "image_type" to imageType.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoTitleUpdate(override val name: String, val photoUid: UUIDParameterRepresentable, val imageType: ImageType): AnalyticsEvent {
        constructor(photoUid: UUIDParameterRepresentable, imageType: ImageType) : this(
            name = "photo.title.update",
            photoUid = photoUid,
            imageType = imageType,
        )

        override val parameters: Map<String, Any> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "image_type" to imageType.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoUnlink(override val name: String, val photoUid: UUIDParameterRepresentable, val source: NavigationSource, val imageType: ImageType): AnalyticsEvent {
        constructor(photoUid: UUIDParameterRepresentable, source: NavigationSource, imageType: ImageType) : this(
            name = "photo.unlink",
            photoUid = photoUid,
            source = source,
            imageType = imageType,
        )

        override val parameters: Map<String, Any> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "source" to source.rawValue,
            "image_type" to imageType.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoView(override val name: String, val photoUid: UUIDParameterRepresentable, val imageType: ImageType, val source: NavigationSource, val action: ViewAction): AnalyticsEvent {
        constructor(photoUid: UUIDParameterRepresentable, imageType: ImageType, source: NavigationSource, action: ViewAction) : this(
            name = "photo.view",
            photoUid = photoUid,
            imageType = imageType,
            source = source,
            action = action,
        )

        override val parameters: Map<String, Any> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "image_type" to imageType.rawValue,
            "source" to source.rawValue,
            "action" to action.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    /**
     * This event has no fields of its own, so its parameters are only the two shared entries.
     */
    data class PhotoZoom(override val name: String): AnalyticsEvent {
        constructor() : this(
            name = "photo.zoom",
        )

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
}
