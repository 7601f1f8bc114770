package com.evrinex.analyticslib

/**
 * Event classes that carry the parameters reported for each analytics event.
 * */
public class AnalyticsEvents {
    public data class MarkupEdit(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val markupIds: List<UUIDParameterRepresentable>,
        val editType: EditType,
        val attribute: Attribute?,
        val editLocation: EditLocation?,
        val selectionCount: Int,
        val markupType: List<MarkupType>
    ) : AnalyticsEvent {

        /**
         * Fixes the event name to "markup.edit"; the primary constructor accepts any name.
         */
        public constructor(entityId: String,
                           entityType: EntityType,
                           viewableType: ViewableType,
                           fileExtension: String,
                           toolId: ToolIdType,
                           markupIds: List<UUIDParameterRepresentable>,
                           editType: EditType,
                           attribute: Attribute?,
                           editLocation: EditLocation?,
                           selectionCount: Int,
                           markupType: List<MarkupType>) : this("markup.edit", entityId, entityType, viewableType, fileExtension, toolId, markupIds, editType, attribute, editLocation, selectionCount, markupType)

        /**
         * Built once at construction from the property values; a null attribute or editLocation
         * still emits its key with a null value, and the lists map to lists of raw values, so an
         * empty list stays empty.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "entity_id" to this.entityId,
            "entity_type" to this.entityType.rawValue,
            "viewable_type" to this.viewableType.rawValue,
            "file_extension" to this.fileExtension,
            "tool_id" to this.toolId.rawValue,
            "markup_ids" to this.markupIds.map(UUIDParameterRepresentable::rawValue),
            "edit_type" to this.editType.rawValue,
            "attribute" to this.attribute?.rawValue,
            "edit_location" to this.editLocation?.rawValue,
            "selection_count" to this.selectionCount,
            "markup_type" to this.markupType.map(MarkupType::rawValue),
            "analyticsLib" to "0.1.278"
        )

        // Freezes the event once its parameters have been built
        init {
            // This init block must stay below parameters, since Kotlin runs initializers in
            // declaration order and parameters must exist first.
            this.freeze()
        }
    }
}
