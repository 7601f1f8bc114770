package com.evrinex.analyticslib

// Nested event classes for markup filter selection and markup info clicks. Each event keeps its
// fields, builds its analytics parameter map, and freezes itself.
class AnalyticsEvents {

    public data class MarkupInfoClick(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
    ): AnalyticsEvent {
        /**
         * Built once from the fields when the event is constructed. copy() runs the primary
         * constructor again, so a copied event gets a fresh map. Being a body property, it is left
         * out of equals, hashCode and toString.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )
        /**
         * Initializers run in declaration order, so parameters is already filled when freeze is
         * called. Keep this block below it.
         */
        init {
            this.freeze()
        }

        /**
         * Fixes the event name, though the primary constructor still accepts any name.
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
        ) : this(
            "markup.info.click",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
        )
    }

    public data class MarkupFilterSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val showPublished: Boolean,
        val showPersonal: Boolean,
        val showAutohyperlinks: Boolean,
        val createdBy: List<UUIDParameterRepresentable>,
        val createdOn: List<String>,
        val markupType: List<MarkupType>,
        val linkType: List<LinkEntityType>,
        val color: List<Color>,
        val numFiltersApplied: Int,
    ): AnalyticsEvent {
        /**
         * Each list is sent as a list of its items' rawValue. An empty filter list yields an empty
         * list under its key, not a missing key. createdOn is passed unchanged.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId,
            "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue,
            "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "show_published" to showPublished,
            "show_personal" to showPersonal,
            "show_autohyperlinks" to showAutohyperlinks,
            "created_by" to createdBy.map { it.rawValue },
            "created_on" to createdOn,
            "markup_type" to markupType.map { it.rawValue },
            "link_type" to linkType.map { it.rawValue },
            "color" to color.map { it.rawValue },
            "num_filters_applied" to numFiltersApplied,
            "analyticsLib" to "0.1.278"
        )
        /**
         * Must stay after parameters so the map is set before freezing.
         */
        init {
            this.freeze()
        }
        /**
         * Supplies the fixed name "markup.filter.select".
         */
        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType,
            fileExtension: String,
            toolId: ToolIdType,
            showPublished: Boolean,
            showPersonal: Boolean,
            showAutohyperlinks: Boolean,
            createdBy: List<UUIDParameterRepresentable>,
            createdOn: List<String>,
            markupType: List<MarkupType>,
            linkType: List<LinkEntityType>,
            color: List<Color>,
            numFiltersApplied: Int,
        ) : this(
            "markup.filter.select",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
            showPublished,
            showPersonal,
            showAutohyperlinks,
            createdBy,
            createdOn,
            markupType,
            linkType,
            color,
            numFiltersApplied
        )
    }
}
