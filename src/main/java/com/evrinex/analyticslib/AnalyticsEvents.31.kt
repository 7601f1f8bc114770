package com.evrinex.analyticslib

class AnalyticsEvents {

    // Event reported when markups are deleted; its parameters are built from the fields.
    data class MarkupDeleteClick(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val editLocation: EditLocation,
        val publishedMarkupIds: List<UUIDParameterRepresentable>?,
        val unpublishedMarkupIds: List<UUIDParameterRepresentable>?,
        val selectionCount: Int,
        val markupType: List<MarkupType>
    ) : AnalyticsEvent {

        /**
         * Fixes the event name; the primary constructor still accepts any name.
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            editLocation: EditLocation,
            publishedMarkupIds: List<UUIDParameterRepresentable>?,
            unpublishedMarkupIds: List<UUIDParameterRepresentable>?,
            selectionCount: Int,
            markupType: List<MarkupType>
        ) : this(
            "markup.delete.click",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
            editLocation,
            publishedMarkupIds,
            unpublishedMarkupIds,
            selectionCount,
            markupType
        )

        /**
         * Built once during construction, so copy() rebuilds it from the new fields. Null id lists
         * stay null values rather than empty lists, and every key is always present. Being
         * declared in the body, it is left out of equals and hashCode.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "edit_location" to editLocation.rawValue,
            "published_markup_ids" to publishedMarkupIds?.map { it.rawValue },
            "unpublished_markup_ids" to unpublishedMarkupIds?.map { it.rawValue },
            "selection_count" to selectionCount,
            "markup_type" to markupType.map { it.rawValue },
            "analyticsLib" to "0.1.278"
        )

        init {
            // Runs after parameters is set, because initializers run in declaration order.
            freeze()
        }
    }
}
