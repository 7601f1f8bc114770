package com.evrinex.analyticslib

class AnalyticsEvents {
    data class MarkupListHide(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val hide: Boolean,
        val location: ShowHideLocation
    ) : AnalyticsEvent {
        /**
         * Fixes the event name; the primary constructor accepts any name.
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            hide: Boolean,
            location: ShowHideLocation
        ) : this("markup.list.hide", entityId, entityType, viewableType, fileExtension, toolId, hide, location)

        /**
         * Built once from the constructor values, with enums sent as rawValue. copy() goes through
         * the primary constructor, so a copied event gets a map matching its new fields.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "hide" to hide,
            "location" to location.rawValue,
            "analyticsLib" to "0.1.278")

        init {
            // Property initializers and init blocks run in declaration order, so parameters is
            // already built when this object is passed to freeze.
            freeze(this)
        }
    }

    data class MarkupListSort(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val sortBy: SortBy
    ) : AnalyticsEvent {
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            sortBy: SortBy
        ) : this("markup.list.sort", entityId, entityType, viewableType, fileExtension, toolId, sortBy)

        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "sort_by" to sortBy.rawValue,
            "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }
}
