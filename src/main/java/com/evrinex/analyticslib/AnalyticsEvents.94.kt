package com.evrinex.analyticslib

/**
 * Every event repeats "tool_id" as "viewer" and the same "analyticsLib" version string, so a
 * change to either must be made in all six parameter maps.
 */
class AnalyticsEvents {

    data class ViewerLevels(
        override val name: String,
        val action: LevelAction,
        val viewerType: FileViewerType
    ) : AnalyticsEvent {
        /**
         * Built once from the constructor values. Because it sits outside the primary constructor,
         * equals and hashCode ignore it, and copy rebuilds it and runs init again.
         */
        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Kotlin runs initializers and init blocks in declaration order, so freeze() runs only
         * after parameters is set. Moving this block above parameters would call freeze() first.
         */
        init {
            freeze()
        }

        /**
         * Fixes the event name to "viewer.levels". The primary constructor accepts any name, and
         * that name also counts in equality.
         */
        constructor(action: LevelAction, viewerType: FileViewerType) : this(
            "viewer.levels",
            action,
            viewerType
        )
    }

    data class ViewerMeasure(
        override val name: String,
        val action: MeasureAction,
        val type: MeasureType,
        val viewerType: FileViewerType
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "type" to type.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        /**
         * Same pattern as ViewerLevels: name is fixed to "viewer.measure" and freeze() follows the
         * parameters map.
         */
        constructor(
            action: MeasureAction,
            type: MeasureType,
            viewerType: FileViewerType
        ) : this("viewer.measure", action, type, viewerType)
    }

    data class ViewerModelBrowser(
        override val name: String,
        val action: ModelBrowserAction,
        val viewerType: FileViewerType
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            action: ModelBrowserAction,
            viewerType: FileViewerType
        ) : this("viewer.model_browser", action, viewerType)
    }

    data class ViewerObjectSelect(
        override val name: String,
        val action: ObjectSelectionAction,
        val viewerType: FileViewerType
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            action: ObjectSelectionAction,
            viewerType: FileViewerType
        ) : this("viewer.object.select", action, viewerType)
    }

    data class ViewerObjectVisibility(
        override val name: String,
        val action: VisibilityAction,
        val from: VisibilityActionOrigin,
        val viewerType: FileViewerType
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "action" to action.rawValue,
            "from" to from.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            action: VisibilityAction,
            from: VisibilityActionOrigin,
            viewerType: FileViewerType
        ) : this("viewer.object.visibility", action, from, viewerType)
    }

    data class ViewerOnboardingSplash(
        override val name: String,
        val viewerType: FileViewerType,
        val action: SplashScreenAction,
        val from: SplashScreenOrigin
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "viewer_type" to viewerType.rawValue,
            "action" to action.rawValue,
            "from" to from.rawValue,
            "tool_id" to "viewer",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            viewerType: FileViewerType,
            action: SplashScreenAction,
            from: SplashScreenOrigin
        ) : this("viewer.onboarding.splash", viewerType, action, from)
    }

}
