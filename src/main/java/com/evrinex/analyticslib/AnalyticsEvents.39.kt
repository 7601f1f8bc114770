package com.evrinex.analyticslib

class AnalyticsEvents {
    
    /**
     * Reports a redo of markup changes. The name is a constructor parameter, so a caller of the
     * primary constructor can send this payload under any event name.
     */
    data class MarkupRedo(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val location: UndoRedoLocation,
        val action: List<UndoRedoAction>
    ) : AnalyticsEvent {

        /**
         * Fixes the event name to "markup.redo", so callers only supply the payload fields.
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            location: UndoRedoLocation,
            action: List<UndoRedoAction>
        ) : this(
            "markup.redo",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
            location,
            action
        )

        /**
         * Built once at construction, so copy() rebuilds it from the new values. An empty action
         * list is still sent, as an empty list.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "location" to location.rawValue,
            "action" to action.map { it.rawValue },
            "analyticsLib" to "0.1.278"
        )

        /**
         * Runs after the parameters initializer because Kotlin runs initializers in declaration
         * order, so parameters is already filled when freeze() is called.
         */
        init {
            freeze()
        }
    }


    data class MarkupSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val markupIds: List<UUIDParameterRepresentable>,
        val selectionCount: Int,
        val selectMethod: SelectMethod,
        val selectTool: SelectTool,
        val markupType: List<MarkupType>,
        val featureBoundType: List<FeatureBoundType>
    ) : AnalyticsEvent {
        /**
         * Fixes the event name to "markup.select".
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            markupIds: List<UUIDParameterRepresentable>,
            selectionCount: Int,
            selectMethod: SelectMethod,
            selectTool: SelectTool,
            markupType: List<MarkupType>,
            featureBoundType: List<FeatureBoundType>
        ) : this(
            "markup.select",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
            markupIds,
            selectionCount,
            selectMethod,
            selectTool,
            markupType,
            featureBoundType
        )

        /**
         * selectionCount is sent as given. Nothing here checks it against markupIds.size.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "markup_ids" to markupIds.map { it.rawValue },
            "selection_count" to selectionCount,
            "select_method" to selectMethod.rawValue,
            "select_tool" to selectTool.rawValue,
            "markup_type" to markupType.map { it.rawValue },
            "feature_bound_type" to featureBoundType.map { it.rawValue },
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

}
