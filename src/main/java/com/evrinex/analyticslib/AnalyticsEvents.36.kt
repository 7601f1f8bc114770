package com.evrinex.analyticslib

/**
 * Only a namespace for the nested event classes; it holds no state of its own.
 */
class AnalyticsEvents {
    /**
     * Analytics event to represent a user navigating a markup link
     *
     * @param name the name of the analytics event
     * @param entityId the viewable entity id
     * @param entityType the viewable entity type
     * @param viewableType the viewable type
     * @param fileExtension the file extension for the opened viewable
     * @param toolId the tool id associated with the markup
     * @param location the link destination location
     * @param linkType link type
     *
     * @see LinkNavigationLocation
     * @see LinkEntityType
     */
    @JsExport
    data class MarkupLinkNavigate(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val location: LinkNavigationLocation,
        val linkType: LinkEntityType,
    ) : AnalyticsEvent {
        /**
         * Declared in the body, so it is left out of equals, hashCode, toString and copy's
         * parameter list. It is assigned once, in init, and copy rebuilds it from the new values.
         */
        override val parameters: Map<String, Any>

        init {
            // Enums are sent by rawValue, and name stays outside the map. Keys are snake_case
            // except "analyticsLib", whose literal is repeated in every event here and must change
            // in all of them together.
            this.parameters = mapOf(
                "entity_id" to entityId,
                "entity_type" to entityType.rawValue,
                "viewable_type" to viewableType.rawValue,
                "file_extension" to fileExtension,
                "tool_id" to toolId.rawValue,
                "location" to location.rawValue,
                "link_type" to linkType.rawValue,
                "analyticsLib" to "0.1.278",
            )
            // Called last, after parameters is assigned, so the object passed in is fully built.
            freeze(this)
        }

        // Fills in the event name
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            location: LinkNavigationLocation,
            linkType: LinkEntityType,
        ) : this("markup.link.navigate", entityId, entityType, viewableType, fileExtension, toolId, location, linkType)
    }

    /**
     * Analytics event to represent a user removing a markup link
     *
     * @param name the name of the analytics event
     * @param entityId the viewable entity id
     * @param entityType the viewable entity type
     * @param viewableType the viewable type
     * @param fileExtension the file extension for the opened viewable
     * @param toolId the tool id associated with the markup
     * @param linkType link type
     *
     * @see LinkEntityType
     */
    @JsExport
    data class MarkupLinkRemove(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val linkType: LinkEntityType,
    ) : AnalyticsEvent {
        /**
         * Built once in init, like MarkupLinkNavigate, and not part of equality.
         */
        override val parameters: Map<String, Any>

        init {
            // Same keys as MarkupLinkNavigate minus "location".
            this.parameters = mapOf(
                "entity_id" to entityId,
                "entity_type" to entityType.rawValue,
                "viewable_type" to viewableType.rawValue,
                "file_extension" to fileExtension,
                "tool_id" to toolId.rawValue,
                "link_type" to linkType.rawValue,
                "analyticsLib" to "0.1.278",
            )
            // Must stay after the parameters assignment.
            freeze(this)
        }

        // Fills in the event name
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            linkType: LinkEntityType,
        ) : this("markup.link.remove", entityId, entityType, viewableType, fileExtension, toolId, linkType)
    }

    /**
     * Analytics event to represent a user filtering the markup list
     *
     * @param name the name of the analytics event
     * @param entityId the viewable entity id
     * @param entityType the viewable entity type
     * @param viewableType the viewable type
     * @param fileExtension the file extension for the opened viewable
     * @param toolId the tool id associated with the markup
     */
    @JsExport
    data class MarkupListFilter(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
    ) : AnalyticsEvent {
        /**
         * Built once in init and not part of equality.
         */
        override val parameters: Map<String, Any>

        init {
            // No link fields; only the shared viewable and tool keys plus "analyticsLib".
            this.parameters = mapOf(
                "entity_id" to entityId,
                "entity_type" to entityType.rawValue,
                "viewable_type" to viewableType.rawValue,
                "file_extension" to fileExtension,
                "tool_id" to toolId.rawValue,
                "analyticsLib" to "0.1.278",
            )
            // Must stay after the parameters assignment.
            freeze(this)
        }

        // Fills in the event name
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
        ) : this("markup.list.filter", entityId, entityType, viewableType, fileExtension, toolId)
    }
}
