package com.evrinex.analyticslib

// Nested event types for markup toolbar and undo actions. Each type holds its event fields,
// builds its analytics parameter map when constructed, and offers a secondary constructor that
// fixes the event name.
class AnalyticsEvents {

    data class MarkupToolbarStrokecolorSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val strokeColor: Color
    ): AnalyticsEvent {

        /**
         * Declared in the class body, so parameters is left out of equals, hashCode, toString and
         * copy. copy still rebuilds it, because copy goes through the primary constructor and runs
         * init again.
         */
        override val parameters: Map<String, Any>

        /**
         * Callers that omit the name get "markup.toolbar.strokecolor.select". The primary
         * constructor accepts any name, and the parameter map never includes it.
         */
        constructor(entityId: String,
                    entityType: EntityType,
                    viewableType: ViewableType,
                    fileExtension: String,
                    toolId: ToolIdType,
                    strokeColor: Color) : this("markup.toolbar.strokecolor.select", entityId, entityType, viewableType, fileExtension, toolId, strokeColor)

        init {
            // Enum-like fields are sent as their rawValue. Every map also carries a fixed
            // "analyticsLib" entry of "0.1.278", the same in all three events.
            parameters = mapOf(
                "entity_id" to entityId,
                "entity_type" to entityType.rawValue,
                "viewable_type" to viewableType.rawValue,
                "file_extension" to fileExtension,
                "tool_id" to toolId.rawValue,
                "stroke_color" to strokeColor.rawValue,
                "analyticsLib" to "0.1.278"
            )
            freeze()
        }
    }

    data class MarkupToolbarUnfavorite(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val markupType: MarkupType
    ): AnalyticsEvent {

        override val parameters: Map<String, Any>

        /**
         * The secondary constructor fixes the name as "markup.toolbar.unfavorite".
         */
        constructor(entityId: String,
                    entityType: EntityType,
                    viewableType: ViewableType,
                    fileExtension: String,
                    toolId: ToolIdType,
                    markupType: MarkupType) : this("markup.toolbar.unfavorite", entityId, entityType, viewableType, fileExtension, toolId, markupType)

        init {
            parameters = mapOf(
                "entity_id" to entityId,
                "entity_type" to entityType.rawValue,
                "viewable_type" to viewableType.rawValue,
                "file_extension" to fileExtension,
                "tool_id" to toolId.rawValue,
                "markup_type" to markupType.rawValue,
                "analyticsLib" to "0.1.278"
            )
            freeze()
        }
    }

    data class MarkupUndo(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val location: UndoRedoLocation,
        val action: List<UndoRedoAction>
    ): AnalyticsEvent {

        override val parameters: Map<String, Any>

        /**
         * The secondary constructor fixes the name as "markup.undo".
         */
        constructor(entityId: String,
                    entityType: EntityType,
                    viewableType: ViewableType,
                    fileExtension: String,
                    toolId: ToolIdType,
                    location: UndoRedoLocation,
                    action: List<UndoRedoAction>) : this("markup.undo", entityId, entityType, viewableType, fileExtension, toolId, location, action)

        init {
            // action is sent as a list of rawValues in the input order. An empty list is sent as
            // an empty list, and duplicates are kept.
            parameters = mapOf(
                "entity_id" to entityId,
                "entity_type" to entityType.rawValue,
                "viewable_type" to viewableType.rawValue,
                "file_extension" to fileExtension,
                "tool_id" to toolId.rawValue,
                "location" to location.rawValue,
                "action" to action.map { it.rawValue },
                "analyticsLib" to "0.1.278"
            )
            freeze()
        }
    }

}
