package com.evrinex.analyticslib

class AnalyticsEvents {
    data class MarkupCalibrationRemoveConfirm constructor(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType
    ) : AnalyticsEvent {
        /**
         * Outside the primary constructor, so equals and hashCode ignore it; copy() rebuilds it
         * from the copied fields. Enums are sent by rawValue.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId, "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue, "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        /**
         * Fixes the event name; the primary constructor still accepts any name.
         */
        constructor(entityId: String, entityType: EntityType, viewableType: ViewableType, fileExtension: String, toolId: ToolIdType) : this(
            "markup.calibration.remove.confirm",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId
        )

        /**
         * Runs after parameters is set, because Kotlin runs property initializers and init blocks
         * in declaration order.
         */
        init {
            this.freeze()
        }
    }

    data class MarkupCalibrationSave constructor(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val type: CalibrationType,
        val unit: CalibrationUnitType,
        val visibility: CalibrationVisibility,
        val precision: String,
        val saveType: SaveType
    ) : AnalyticsEvent {
        /**
         * Same keys as the remove event plus the calibration settings; precision is passed through
         * as given.
         */
        override val parameters: Map<String, Any> = mapOf(
            "entity_id" to entityId, "entity_type" to entityType.rawValue,
            "viewable_type" to viewableType.rawValue, "file_extension" to fileExtension,
            "tool_id" to toolId.rawValue, "type" to type.rawValue,
            "unit" to unit.rawValue, "visibility" to visibility.rawValue,
            "precision" to precision, "saveType" to saveType.rawValue,
            "analyticsLib" to "0.1.278"
        )

        constructor(
            entityId: String,
            entityType: EntityType,
            viewableType: ViewableType, fileExtension: String, toolId: ToolIdType, type: CalibrationType, unit: CalibrationUnitType, visibility: CalibrationVisibility, precision: String, saveType: SaveType
        ) : this(
            "markup.calibration.save",
            entityId,
            entityType,
            viewableType,
            fileExtension,
            toolId,
            type,
            unit,
            visibility,
            precision,
            saveType
        )

        /**
         * Kept below parameters so the map is built before freezing.
         */
        init {
            this.freeze()
        }
    }
}
