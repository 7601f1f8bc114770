package com.evrinex.analyticslib

// Nested event classes for markup toolbar selections (measure, toolbar and shapes).
// Each builds its parameter map once and then freezes itself.
class AnalyticsEvents {

    /**
     * The primary constructor takes any event name, and the secondary one fixes it to
     * "markup.toolbar.measure.select". Both constructors run init, and so does copy(), so
     * parameters always matches the current fields.
     */
    data class MarkupToolbarMeasureSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val toolbarChild: ToolbarMeasureChild
    ): AnalyticsEvent {

        /**
         * This is declared in the body, so equals, hashCode, toString and copy ignore it. Two
         * events compare by name and fields only.
         */
        override val parameters: Map<String, Any>

        /**
         * parameters is a val assigned once here. Every value in it is non-null, and mapOf keeps
         * this insertion order.
         */
        init {
            // create param dictionary
            parameters = mapOf(

                "entity_id" to entityId, // Id of the file the user is interacting with.
                "entity_type" to entityType.rawValue, // Type of the entity.
                "viewable_type" to viewableType.rawValue, // Type of the viewable.
                "file_extension" to fileExtension, // Extension of the file.
                "tool_id" to toolId.rawValue, // Id of the tool being used.
                "toolbar_child" to toolbarChild.rawValue, // Child tool selected from the measure toolbar.

                "analyticsLib" to "0.1.278"
            )
            // This call comes last, after parameters is assigned, so it sees the finished map.
            freeze(this)
        }

        // secondary c'tor
        constructor(
                entityId: String,
                entityType: EntityType,
                viewableType: ViewableType,
                fileExtension: String,
                toolId: ToolIdType,
                toolbarChild: ToolbarMeasureChild
        ): this(
            "markup.toolbar.measure.select",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
            toolbarChild
        )

    }

    /**
     * This has the same shape as the measure event, but the last field is the toolbar parent, sent
     * under "toolbar_parent".
     */
    data class MarkupToolbarSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val toolbarParent: ToolbarParent
    ): AnalyticsEvent {

        override val parameters: Map<String, Any>

        /**
         * The "analyticsLib" literal repeats in each event here, so changing it means editing
         * every init.
         */
        init {
            // create param dictionary
            parameters = mapOf(

                "entity_id" to entityId, // Id of the file the user is interacting with.
                "entity_type" to entityType.rawValue, // Type of the entity.
                "viewable_type" to viewableType.rawValue, // Type of the viewable.
                "file_extension" to fileExtension, // Extension of the file.
                "tool_id" to toolId.rawValue, // Id of the tool being used.
                "toolbar_parent" to toolbarParent.rawValue, // Parent tool selected in the markup toolbar.

                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        // secondary c'tor
        constructor(
                entityId: String,
                entityType: EntityType,
                viewableType: ViewableType,
                fileExtension: String,
                toolId: ToolIdType,
                toolbarParent: ToolbarParent
        ): this(
        "markup.toolbar.select",
                entityId,
                entityType,
                viewableType,
                fileExtension,
                toolId,
                toolbarParent
        )
    }

    /**
     * This shares the "toolbar_child" key with the measure event, so only the name tells shapes
     * and measure selections apart.
     */
    data class MarkupToolbarShapesSelect(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val toolbarChild: ToolbarShapeChild
    ): AnalyticsEvent {

        override val parameters: Map<String, Any>

        init {
            // create param dictionary
            parameters = mapOf(

                "entity_id" to entityId, // Id of the file the user is interacting with.
                "entity_type" to entityType.rawValue, // Type of the entity.
                "viewable_type" to viewableType.rawValue, // Type of the viewable.
                "file_extension" to fileExtension, // Extension of the file.
                "tool_id" to toolId.rawValue, // Id of the tool being used.
                "toolbar_child" to toolbarChild.rawValue, // Child tool selected from the shapes toolbar.

                "analyticsLib" to "0.1.278"
            )
            // As above, freeze must stay after the parameters assignment.
            freeze(this)
        }

        // secondary c'tor
        constructor(
                entityId: String,
                entityType: EntityType,
                viewableType: ViewableType,
                fileExtension: String,
                toolId: ToolIdType,
                toolbarChild: ToolbarShapeChild
        ): this(
            "markup.toolbar.shapes.select",
                entityId,
                entityType,
                viewableType,
                fileExtension,
                toolId,
                toolbarChild
        )
    }

}
