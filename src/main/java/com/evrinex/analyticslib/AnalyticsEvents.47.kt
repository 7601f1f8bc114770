package com.evrinex.analyticslib

// Nested photo event types; each keeps its fields and builds its parameter map when it is created.
object AnalyticsEvents {

    /**
     * Data class equality, hashCode and copy() use only the constructor fields, so parameters
     * never affects equality. copy() reruns the initializer and rebuilds the map from the new
     * values.
     */
    data class PhotoCreate(
        override val name: String,
        val photoUids: List<UUIDParameterRepresentable>,
        val imageType: ImageType,
        val source: NavigationSource,
        val origin: ImageOrigin,
        val numCreated: Int
    ) : AnalyticsEvent {
        /**
         * Built once at construction. Every event in this object adds the same fixed tool_id and
         * analyticsLib entries. photo_uids holds the raw values in list order, and an empty
         * photoUids gives an empty list.
         */
        override val parameters: Map<String, Any> = mapOf(
            "photo_uids" to photoUids.map { it.rawValue },
            "image_type" to imageType.rawValue,
            "source" to source.rawValue,
            "origin" to origin.rawValue,
            "num_created" to numCreated,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Property initializers and init blocks run in declaration order, so parameters is already
         * assigned when freeze() is called. Moving this block above parameters would change that
         * order.
         */
        init {
            freeze()
        }

        /**
         * Fills in the fixed event name. The primary constructor still lets a caller pass any
         * name.
         */
        constructor(
            photoUids: List<UUIDParameterRepresentable>,
            imageType: ImageType,
            source: NavigationSource,
            origin: ImageOrigin,
            numCreated: Int
        ) : this("photo.create", photoUids, imageType, source, origin, numCreated)
    }

    data class PhotoCreateCancel(
        override val name: String,
        val source: NavigationSource,
        val origin: ImageOrigin,
        val numCancelled: Int
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "source" to source.rawValue,
            "origin" to origin.rawValue,
            "num_cancelled" to numCancelled,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            source: NavigationSource,
            origin: ImageOrigin,
            numCancelled: Int
        ) : this("photo.create.cancel", source, origin, numCancelled)
    }

    data class PhotoCreateFail(
        override val name: String,
        val failReason: PhotoCreateFailure,
        val fileType: String?,
        val numFailed: Int
    ) : AnalyticsEvent {
        /**
         * Value type is Any? because fileType may be null. The file_type key is then present with
         * a null value, not left out.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "fail_reason" to failReason.rawValue,
            "file_type" to fileType,
            "num_failed" to numFailed,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            failReason: PhotoCreateFailure,
            fileType: String?,
            numFailed: Int
        ) : this("photo.create.fail", failReason, fileType, numFailed)
    }

    data class PhotoDelete(
        override val name: String,
        val photoUid: UUIDParameterRepresentable,
        val source: NavigationSource,
        val imageType: ImageType
    ) : AnalyticsEvent {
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

        constructor(
            photoUid: UUIDParameterRepresentable,
            source: NavigationSource,
            imageType: ImageType
        ) : this("photo.delete", photoUid, source, imageType)
    }

    data class PhotoDeleteCancel(
        override val name: String,
        val photoUid: UUIDParameterRepresentable,
        val source: NavigationSource
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "source" to source.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            photoUid: UUIDParameterRepresentable,
            source: NavigationSource
        ) : this("photo.delete.cancel", photoUid, source)
    }

    data class PhotoDownload(
        override val name: String,
        val photoUid: UUIDParameterRepresentable,
        val imageType: ImageType
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "photo_uid" to photoUid.rawValue,
            "image_type" to imageType.rawValue,
            "tool_id" to "photos",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            photoUid: UUIDParameterRepresentable,
            imageType: ImageType
        ) : this("photo.download", photoUid, imageType)
    }
}
