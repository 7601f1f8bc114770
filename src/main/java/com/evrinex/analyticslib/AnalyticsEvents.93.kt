package com.evrinex.analyticslib

// Each viewer event builds its parameter map from its fields and freezes itself once it is built.
class AnalyticsEvents {
    data class ViewerHome(override val name: String, val viewerType: FileViewerType) : AnalyticsEvent {
        /**
         * Callers normally use this constructor, which fixes the event name; the name never enters
         * the parameter map.
         */
        constructor(viewerType: FileViewerType) : this("viewer.home", viewerType)

        /**
         * Declared in the body, this map is left out of equals, hashCode and toString, and copy
         * rebuilds it from the copied fields. Every event repeats the same tool_id and
         * analyticsLib entries.
         */
        override val parameters: Map<String, Any> = mapOf("viewer_type" to viewerType.rawValue,
                "tool_id" to "viewer", "analyticsLib" to "0.1.278")

        /**
         * Property initializers and init blocks run in declaration order, so parameters is already
         * built when freeze runs; moving this block above parameters would freeze the object
         * before the map exists.
         */
        init {
            freeze(this)
        }
    }

    data class ViewerGesture(override val name: String, val action: GestureAction, val viewerType: FileViewerType) : AnalyticsEvent {
        constructor(action: GestureAction, viewerType: FileViewerType) : this("viewer.gesture", action, viewerType)

        override val parameters: Map<String, Any> = mapOf("action" to action.rawValue,
                "viewer_type" to viewerType.rawValue, "tool_id" to "viewer", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ViewerFps(override val name: String, val fps60: Double, val fps45: Double, val fps30: Double, val fps15: Double,
                         val fps00: Double, val interactionPct: Double)
        : AnalyticsEvent {
        constructor(fps60: Double, fps45: Double, fps30: Double, fps15: Double, fps00: Double, interactionPct: Double)
                : this("viewer.fps", fps60, fps45, fps30, fps15, fps00, interactionPct)

        /**
         * The rates are stored as Double values as given, with no rawValue conversion or range
         * check.
         */
        override val parameters: Map<String, Any> = mapOf("fps_60" to fps60, "fps_45" to fps45, "fps_30" to fps30,
                "fps_15" to fps15, "fps_00" to fps00, "interaction_pct" to interactionPct,
                "tool_id" to "viewer", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ViewerGyroscope(override val name: String, val action: GyroscopeAction, val viewerType: FileViewerType) : AnalyticsEvent {
        constructor(action: GyroscopeAction, viewerType: FileViewerType) : this("viewer.gyroscope", action, viewerType)

        override val parameters: Map<String, Any> = mapOf("action" to action.rawValue,
                "viewer_type" to viewerType.rawValue, "tool_id" to "viewer", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ViewerErrorMessage(override val name: String, val from: FileViewerType, val action: ErrorAction) : AnalyticsEvent {
        constructor(from: FileViewerType, action: ErrorAction) : this("viewer.error_message", from, action)

        override val parameters: Map<String, Any> = mapOf("from" to from.rawValue, "action" to action.rawValue,
                "tool_id" to "viewer", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ViewerDocumentView(override val name: String, val extension: String) : AnalyticsEvent {
        constructor(extension: String) : this("viewer.document.view", extension)

        /**
         * The extension is passed through unchanged, so an empty string or a mixed-case value
         * reaches the map as is.
         */
        override val parameters: Map<String, Any> = mapOf("extension" to extension,
                "tool_id" to "viewer", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ViewerElephantbetaBannerView(override val name: String, val from: BetaBannerOrigin, val action: BetaBannerAction) : AnalyticsEvent {
        constructor(from: BetaBannerOrigin, action: BetaBannerAction) : this("viewer.elephantbeta.banner.view", from, action)

        override val parameters: Map<String, Any> = mapOf("from" to from.rawValue, "action" to action.rawValue,
                "tool_id" to "viewer", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }
}
