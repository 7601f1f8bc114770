package com.evrinex.analyticslib

/**
 * Holds one event class per analytics event. Each class builds its wire parameters once, when it
 * is constructed.
 */
object AnalyticsEvents {

    /**
     * This data class serializes underlying properties into appropriate types for its parameters
     * e.g from enums to string values
     */
    data class MarkupPaste(override val name: String,
                           val entityId: String,
                           val entityType: EntityType,
                           val viewableType: ViewableType,
                           val fileExtension: String,
                           val toolId: ToolIdType,
                           val pasteMethod: CopyPasteMethod,
                           val isDifferentSurface: Boolean,
                           val isDifferentProject: Boolean,
                           val markupTypes: List<MarkupType>,
                           val markupCount: Int,
                           val linkType: List<LinkEntityType>,
                           val featureBoundType: List<FeatureBoundType>) : AnalyticsEvent {
        /**
         * Pins the event name to "markup.paste". The primary constructor remains for callers that
         * need a different name.
         */
        constructor(entityId: String,
                    entityType: EntityType,
                    viewableType: ViewableType,
                    fileExtension: String,
                    toolId: ToolIdType,
                    pasteMethod: CopyPasteMethod,
                    isDifferentSurface: Boolean,
                    isDifferentProject: Boolean,
                    markupTypes: List<MarkupType>,
                    markupCount: Int,
                    linkType: List<LinkEntityType>,
                    featureBoundType: List<FeatureBoundType>) : this("markup.paste",
                                                                     entityId,
                                                                     entityType,
                                                                     viewableType,
                                                                     fileExtension,
                                                                     toolId,
                                                                     pasteMethod,
                                                                     isDifferentSurface,
                                                                     isDifferentProject,
                                                                     markupTypes,
                                                                     markupCount,
                                                                     linkType,
                                                                     featureBoundType)
        /**
         * Built once from the constructor values, so it is a snapshot of them. Because it is
         * declared in the body, it is left out of the data class equals, hashCode and toString,
         * while copy() rebuilds it. Enums are sent as rawValue, and lists become lists of raw
         * values, so an empty list is sent as an empty list. markup_count is sent as given and is
         * never derived from markupTypes.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "paste_method" to pasteMethod.rawValue,
            "is_different_surface" to isDifferentSurface,
            "is_different_project" to isDifferentProject,
            "markup_types" to markupTypes.map { it.rawValue },
            "markup_count" to markupCount,
            "link_type" to linkType.map { it.rawValue },
            "feature_bound_type" to featureBoundType.map { it.rawValue },
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers run in declaration order, so freeze() sees the finished parameters map.
         * Moving this block above the map would freeze the object before parameters is set.
         */
        init {
            freeze()
        }
    }

    /**
     * This data class serializes underlying properties into appropriate types for its parameters
     * e.g from enums to string values
     */
    data class MarkupPublish(override val name: String,
                             val entityId: String,
                             val entityType: EntityType,
                             val viewableType: ViewableType,
                             val fileExtension: String,
                             val toolId: ToolIdType,
                             val editLocation: PublishLocation,
                             val markupIds: List<UUIDParameterRepresentable>,
                             val selectionCount: Int,
                             val markupType: List<MarkupType>) : AnalyticsEvent {
        /**
         * Pins the event name to "markup.publish", like MarkupPaste. The primary constructor
         * remains for a different name.
         */
        constructor(entityId: String,
                    entityType: EntityType,
                    viewableType: ViewableType,
                    fileExtension: String,
                    toolId: ToolIdType,
                    editLocation: PublishLocation,
                    markupIds: List<UUIDParameterRepresentable>,
                    selectionCount: Int,
                    markupType: List<MarkupType>) : this("markup.publish",
                                                         entityId,
                                                         entityType,
                                                         viewableType,
                                                         fileExtension,
                                                         toolId,
                                                         editLocation,
                                                         markupIds,
                                                         selectionCount,
                                                         markupType)
        /**
         * Each markup id goes out as its rawValue, in list order. selection_count is sent as given
         * and is not derived from markupIds.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "edit_location" to editLocation.rawValue,
            "markup_ids" to markupIds.map { it.rawValue },
            "selection_count" to selectionCount,
            "markup_type" to markupType.map { it.rawValue },
            "analyticsLib" to "0.1.278"
        )

        /**
         * Kept after parameters for the same ordering reason as in MarkupPaste.
         */
        init {
            freeze()
        }
    }
}
