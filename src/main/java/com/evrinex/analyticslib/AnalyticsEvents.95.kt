package com.evrinex.analyticslib

/**
 * Each nested event pairs a fixed dotted event name with a parameter map. Every map also carries
 * "tool_id" set to "viewer" and the same "analyticsLib" string, so that string must be changed in
 * all seven events together.
 */
class AnalyticsEvents {
    data class ViewerPlaceMe(
        override val name: String,
        val file2dExtension: String,
        val file3dExtension: String,
        val viewerType: FileViewerType,
    ) : AnalyticsEvent {

        /**
         * Callers normally use this constructor, which supplies the event name. The primary
         * constructor stays public, so a different name can still be passed directly or through
         * copy.
         */
        constructor(
            file2dExtension: String,
            file3dExtension: String,
            viewerType: FileViewerType,
        ) : this("viewer.place_me", file2dExtension, file3dExtension, viewerType)

        /**
         * Declared in the class body, so it is left out of equals, hashCode and toString. copy
         * still rebuilds it, because copy goes through the primary constructor. Enum arguments are
         * sent by their rawValue, not by enum name.
         */
        override val parameters: Map<String, Any> = mapOf(
            "file_2d_extension" to file2dExtension,
            "file_3d_extension" to file3dExtension,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Kotlin runs initializers in declaration order, so parameters is already built when this
         * block runs. Moving it above that property would hand freeze an object whose parameters
         * is still null.
         */
        init {
            freeze(this)
        }
    }

    data class ViewerPromptInteract(
        override val name: String,
        val action: PromptInteractAction,
        val feature: PromptInteractFeature,
        val viewerType: FileViewerType,
    ) : AnalyticsEvent {

        constructor(
            action: PromptInteractAction,
            feature: PromptInteractFeature,
            viewerType: FileViewerType,
        ) : this("viewer.prompt.interact", action, feature, viewerType)

        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "feature" to feature.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ViewerProperties(
        override val name: String,
        val viewerType: FileViewerType,
        val from: PropertiesOrigin,
    ) : AnalyticsEvent {

        constructor(
            viewerType: FileViewerType,
            from: PropertiesOrigin,
        ) : this("viewer.properties", viewerType, from)

        override val parameters: Map<String, Any> = mapOf(
            "viewer_type" to viewerType.rawValue,
            "from" to from.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ViewerPropertiesSelectCategory(
        override val name: String,
        val category: String,
    ) : AnalyticsEvent {

        constructor(
            category: String,
        ) : this("viewer.properties.select_category", category)

        /**
         * The category string is sent unchanged, with no check for empty or blank values.
         */
        override val parameters: Map<String, Any> = mapOf(
            "category" to category,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ViewerSavedViews(
        override val name: String,
        val action: SavedViewAction,
        val viewerType: FileViewerType,
    ) : AnalyticsEvent {

        constructor(
            action: SavedViewAction,
            viewerType: FileViewerType,
        ) : this("viewer.saved_views", action, viewerType)

        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ViewerSection(
        override val name: String,
        val from: SectionOrigin,
        val type: SectionType,
        val action: SectionAction,
        val viewerType: FileViewerType,
    ) : AnalyticsEvent {

        constructor(
            from: SectionOrigin,
            type: SectionType,
            action: SectionAction,
            viewerType: FileViewerType,
        ) : this("viewer.section", from, type, action, viewerType)

        override val parameters: Map<String, Any> = mapOf(
            "from" to from.rawValue,
            "type" to type.rawValue,
            "action" to action.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ViewerSession(
        override val name: String,
        val action: SessionAction,
        val viewerType: FileViewerType,
    ) : AnalyticsEvent {
        constructor(
            action: SessionAction,
            viewerType: FileViewerType,
        ) : this("viewer.session", action, viewerType)

        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }
}
