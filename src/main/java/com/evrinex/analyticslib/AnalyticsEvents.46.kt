package com.evrinex.analyticslib

/**
 * Each nested event is a data class, so equality, hashCode and copy use only the constructor
 * properties (name and, where present, isVideo). The parameters map is declared in the body and is
 * left out of them.
 */
class AnalyticsEvents {

    // Photo autotag and photo capture events. Each event carries a name and a parameter map;
    // the capture view and review delete events also carry an isVideo flag.
    data class PhotoCaptureVideo(
            override val name: String = "photo.capture.video"
    ) : AnalyticsEvent {
        /**
         * The "tool_id" and "analyticsLib" entries repeat in every event below. Changing either
         * value means editing each map to keep the events consistent.
         */
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            // Property initializers and init blocks run in source order, so parameters is already
            // set when freeze() runs. Moving this block above the map would run freeze() before
            // parameters is assigned.
            freeze()
        }
    }

    data class PhotoCaptureView(
            override val name: String = "photo.capture.view",
            val isVideo: Boolean
    ) : AnalyticsEvent {
        /**
         * The map is built from isVideo during construction, so copy(isVideo = true) gives a new
         * map holding true. "is_video" keeps its Boolean type rather than a string.
         */
        override val parameters: Map<String, Any> = mapOf(
                "is_video" to isVideo,
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoCaptureReviewDelete(
            override val name: String = "photo.capture.review.delete",
            val isVideo: Boolean
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "is_video" to isVideo,
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoCaptureReviewSelect(
            override val name: String = "photo.capture.review.select"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoCaptureReviewDone(
            override val name: String = "photo.capture.review.done"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoCaptureNext(
            override val name: String = "photo.capture.next"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoCapturePhoto(
            override val name: String = "photo.capture.photo"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoAutotagFilterOn(
            override val name: String = "photo.autotag.filter.on"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoAutotagFilterOff(
            override val name: String = "photo.autotag.filter.off"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoAutotagSettingOn(
            override val name: String = "photo.autotag.setting.on"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoAutotagSettingOff(
            override val name: String = "photo.autotag.setting.off"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class PhotoAutotagBetaInfo(
            override val name: String = "photo.autotag.beta.info"
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
                "tool_id" to "photos",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
}
