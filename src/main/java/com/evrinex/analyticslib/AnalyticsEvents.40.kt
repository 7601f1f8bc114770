package com.evrinex.analyticslib

class AnalyticsEvents {
    data class MarkupToolbarFavorite(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val markupType: MarkupType
        ) : AnalyticsEvent {
        /**
         * Fixes name to this event's key so callers don't have to pass it. The primary constructor
         * still accepts any name, and name counts in equals and hashCode, while parameters does
         * not.
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            markupType: MarkupType
        ) : this("markup.toolbar.favorite", entityId, entityType, viewableType, fileExtension, toolId, markupType)

        /**
         * Enum fields are sent by rawValue rather than their Kotlin names. Every event carries the
         * same fixed "analyticsLib" entry. The map is built once, from the constructor arguments.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "markup_type" to markupType.rawValue,
            "analyticsLib" to "0.1.278"
        )
        /**
         * Property initializers and init blocks run in declaration order, so parameters is already
         * built when freeze() runs. Moving this block above the map would call freeze() before
         * parameters is assigned.
         */
        init {
            freeze()
        }
    }

    data class MarkupToolbarFillcolorSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val fillColor: Color
        ) : AnalyticsEvent {
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            fillColor: Color
        ) : this("markup.toolbar.fillcolor.select", entityId, entityType, viewableType, fileExtension, toolId, fillColor)

        /**
         * Same key layout as MarkupToolbarFavorite, with fill_color in place of markup_type.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "fill_color" to fillColor.rawValue,
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze()
        }
    }

    data class MarkupToolbarFreeformSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val toolbarChild: ToolbarFreeformChild
        ) : AnalyticsEvent {
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            toolbarChild: ToolbarFreeformChild
        ) : this("markup.toolbar.freeform.select", entityId, entityType, viewableType, fileExtension, toolId, toolbarChild)

        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "toolbar_child" to toolbarChild.rawValue,
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze()
        }
    }

}
