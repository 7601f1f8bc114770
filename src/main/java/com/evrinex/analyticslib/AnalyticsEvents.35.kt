package com.evrinex.analyticslib

/**
 * Holds one data class per event. Each copy() runs the initializers and init again, so parameters
 * is rebuilt from the new values.
 */
class AnalyticsEvents {
    data class MarkupLinkBadgeHide(override val name: String, val entityId: String, val entityType: EntityType, val viewableType: ViewableType, val fileExtension: String, val toolId: ToolIdType,
                                   val hide: Boolean,
                                   val location: LinkBadgeToggleLocation): AnalyticsEvent {
        /**
         * Fixes the event name. The primary constructor still accepts any name.
         */
        constructor(entityId: String, entityType: EntityType, viewableType: ViewableType, fileExtension: String,toolId: ToolIdType, hide: Boolean, location: LinkBadgeToggleLocation)
            : this("markup.link.badge.hide", entityId, entityType, viewableType, fileExtension, toolId, hide, location)
        /**
         * Built once at construction from the properties. Enums are sent as their rawValue, and
         * every event carries an "analyticsLib" entry with a fixed library version string.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "hide" to hide,
            "location" to location.rawValue, "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers and init blocks run in source order, so freeze() runs after parameters is
         * assigned. Moving this block above the map would run it before the map exists.
         */
        init {
            freeze()
        }
    }

    data class MarkupLinkBadgeMove(override val name: String, val entityId: String, val entityType: EntityType, val viewableType: ViewableType, val fileExtension: String, val toolId: ToolIdType): AnalyticsEvent {
        constructor(entityId: String, entityType: EntityType, viewableType: ViewableType, fileExtension: String,toolId: ToolIdType)
                : this("markup.link.badge.move", entityId, entityType, viewableType, fileExtension, toolId)
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue, "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
    data class MarkupLinkCreate(override val name: String, val entityId: String, val entityType: EntityType, val viewableType: ViewableType, val fileExtension: String, val toolId: ToolIdType
                                ,val createMethod: LinkCreateMethod,
                                 val linkType: LinkEntityType,
                                 val count: Int): AnalyticsEvent {
        constructor(entityId: String, entityType: EntityType, viewableType: ViewableType, fileExtension: String,toolId: ToolIdType ,createMethod: LinkCreateMethod, linkType: LinkEntityType,
                    count: Int )
                : this("markup.link.create", entityId, entityType, viewableType, fileExtension, toolId, createMethod, linkType, count)
        /**
         * count is sent as given, with no range check.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "create_method" to createMethod.rawValue,
            "link_type" to linkType.rawValue ,
            "count" to count, "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

}
