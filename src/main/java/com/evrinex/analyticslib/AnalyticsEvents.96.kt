package com.evrinex.analyticslib

class AnalyticsEvents {

    data class ViewerSettingsChanged(
        override val name: String,
        val settingName: SettingName,
        val settingValue: String,
        val viewerType: FileViewerType
    ) : AnalyticsEvent {

        /**
         * Fixes the event name; the primary constructor accepts any name.
         */
        constructor(
            settingName: SettingName,
            settingValue: String,
            viewerType: FileViewerType
        ) : this(
            name = "viewer.settings_changed",
            settingName = settingName,
            settingValue = settingValue,
            viewerType = viewerType
        )

        /**
         * Declared in the body, so equals, hashCode and copy() ignore it; copy() builds it again
         * from the copied values.
         */
        override val parameters: Map<String, Any> = buildMap {
            put("setting_name", settingName.rawValue)
            put("setting_value", settingValue)
            put("viewer_type", viewerType.rawValue)
            put("tool_id", "viewer")
            put("analyticsLib", "0.1.278")
        }

        init {
            // Initializers run in declaration order, so parameters is already built when freeze()
            // runs; keep this block below it.
            freeze()
        }
    }

    data class ViewerViewpointPinVisibility(
        override val name: String,
        val visible: Boolean,
        val viewerType: FileViewerType,
    ) : AnalyticsEvent {

        constructor(
            visible: Boolean,
            viewerType: FileViewerType
        ) : this(
            name = "viewer.viewpoint.pin_visibility",
            visible = visible,
            viewerType = viewerType
        )

        override val parameters: Map<String, Any> = buildMap {
            // Stored as a Boolean, unlike the other values, which are strings.
            put("visible", visible)
            put("viewer_type", viewerType.rawValue)
            put("tool_id", "viewer")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze()
        }
    }

    data class ViewerViews constructor(
        override val name: String,
        val action: ViewsAction,
        val viewableType: ViewsViewableType,
        val viewerType: FileViewerType
    ) : AnalyticsEvent {

        constructor(
            action: ViewsAction,
            viewableType: ViewsViewableType,
            viewerType: FileViewerType
        ) : this(
            name = "viewer.views",
            action = action,
            viewableType = viewableType,
            viewerType = viewerType
        )

        override val parameters: Map<String, Any> = buildMap {
            put("action", action.rawValue)
            put("viewable_type", viewableType.rawValue)
            put("viewer_type", viewerType.rawValue)
            put("tool_id", "viewer")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze()
        }
    }
}
