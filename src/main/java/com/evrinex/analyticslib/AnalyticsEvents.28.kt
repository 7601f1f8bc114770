package com.evrinex.analyticslib

object AnalyticsEvents {

    /**
     * Login screen viewed
     */
    data class LoginView(
        override val name: String,
        val fromCarrouselPage: OnBoardingCarouselPage?,
        val navigationSource: LoginNavigationSource
    ) : AnalyticsEvent {
        /**
         * Fixes the event name; only the primary constructor or copy(name = ...) can set a
         * different one.
         */
        constructor(
            fromCarrouselPage: OnBoardingCarouselPage?,
            navigationSource: LoginNavigationSource
        ) : this(
            name = "login.view",
            fromCarrouselPage = fromCarrouselPage,
            navigationSource = navigationSource
        )

        /**
         * Built in the class body, so this map is left out of equals, hashCode and toString, and
         * copy() rebuilds it from the copied fields. A null fromCarrouselPage keeps the
         * "from_carrousel_page" key with a null value.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "from_carrousel_page" to fromCarrouselPage?.rawValue,
            "navigation_source" to navigationSource.rawValue,
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers run in declaration order, so freeze sees the finished parameters map;
         * moving this block above parameters would freeze the event before the map is assigned.
         */
        init { freeze(this) }
    }

    /**
     * Markup calibration cancel clicked
     */
    data class MarkupCalibrationCancelClick(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType
    ) : AnalyticsEvent {
        /**
         * Same fields as the other calibration events; only the name differs.
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType
        ) : this(
            name = "markup.calibration.cancel.click",
            entityId = entityId,
            entityType = entityType,
            viewableType = viewableType,
            fileExtension = fileExtension,
            toolId = toolId
        )

        /**
         * Key names and the "analyticsLib" value must stay the same across all three calibration
         * events.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * Markup calibration cancel confirmed
     */
    data class MarkupCalibrationCancelConfirm(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType
    ) : AnalyticsEvent {
        /**
         * Fixes the event name to "markup.calibration.cancel.confirm".
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType
        ) : this(
            name = "markup.calibration.cancel.confirm",
            entityId = entityId,
            entityType = entityType,
            viewableType = viewableType,
            fileExtension = fileExtension,
            toolId = toolId
        )

        override val parameters: Map<String, Any?> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * Markup calibration remove clicked
     */
    data class MarkupCalibrationRemoveClick(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType
    ) : AnalyticsEvent {
        /**
         * Fixes the event name to "markup.calibration.remove.click".
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType
        ) : this(
            name = "markup.calibration.remove.click",
            entityId = entityId,
            entityType = entityType,
            viewableType = viewableType,
            fileExtension = fileExtension,
            toolId = toolId
        )

        override val parameters: Map<String, Any?> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

}
