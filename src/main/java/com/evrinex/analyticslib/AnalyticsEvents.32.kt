package com.evrinex.analyticslib

class AnalyticsEvents {
    data class MarkupDeleteConfirmClick(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val editLocation: EditLocation,
        val action: ConfirmationActions,
        val publishedMarkupIds: List<UUIDParameterRepresentable>?,
        val unpublishedMarkupIds: List<UUIDParameterRepresentable>?,
        val selectionCount: Int,
        val markupType: List<MarkupType>
    ) : AnalyticsEvent {
        /**
         * Fixes the event name to "markup.delete.confirm.click"; only the primary constructor lets
         * a caller pass another name.
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            editLocation: EditLocation,
            action: ConfirmationActions,
            publishedMarkupIds: List<UUIDParameterRepresentable>?,
            unpublishedMarkupIds: List<UUIDParameterRepresentable>?,
            selectionCount: Int,
            markupType: List<MarkupType>
        ) : this(
            "markup.delete.confirm.click",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
            editLocation,
            action,
            publishedMarkupIds,
            unpublishedMarkupIds,
            selectionCount,
            markupType
        )

        /**
         * Built once at construction. A null ID list stays in the map as a null value under its
         * key rather than being left out, while an empty list maps to an empty list.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "edit_location" to editLocation.rawValue,
            "action" to action.rawValue,
            "published_markup_ids" to publishedMarkupIds?.map { it.rawValue },
            "unpublished_markup_ids" to unpublishedMarkupIds?.map { it.rawValue },
            "selection_count" to selectionCount,
            "markup_type" to markupType.map { it.rawValue },
            "analyticsLib" to "0.1.278",
        )

        /**
         * Keep this below the parameters declaration: Kotlin runs initializers and init blocks in
         * source order, so moving it up would call freeze() before parameters is assigned.
         */
        init {
            // Freezes the event once all of its state, including the parameter map, is set.
            freeze()
        }
    }

}
