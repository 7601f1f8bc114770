package com.evrinex.analyticslib

// Nested event types for schedule and sheet analytics. Each type holds an event name and a
// parameter map, and is frozen once built.

class AnalyticsEvents {

    /**
     * name still sits in the primary constructor, so two events with different names are unequal
     * even when their parameters match.
     */
    data class ScheduleSessionStart(
        override val name: String = "schedule.session.start",
    ) : AnalyticsEvent {
        /**
         * Every event ends with the same tool_id and analyticsLib pair. The version string is
         * repeated in each class, so all copies must change together.
         */
        override val parameters: Map<String, Any?> = mapOf<String, Any?>(
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278",
        )

        /**
         * This block must stay below the parameters initializer. Kotlin runs initializers and init
         * blocks in declaration order, so moving it up would call freeze(this) before parameters
         * is set.
         */
        init {
            freeze(this)
        }
    }

    data class ScheduleSuggestionCreate(
        override val name: String,
        val suggestionId: String,
        val schedulePermissionLevel: SchedulePermissionLevel,
        val delay: Boolean,
        val costImpact: Boolean,
        val suggestionNote: Boolean,
        val rootCause: Boolean,
    ) : AnalyticsEvent {
        /**
         * The four Booleans go to the primary constructor by position. Swapping two of them still
         * compiles and silently mislabels the map entries.
         */
        constructor(
            suggestionId: String,
            schedulePermissionLevel: SchedulePermissionLevel,
            delay: Boolean,
            costImpact: Boolean,
            suggestionNote: Boolean,
            rootCause: Boolean,
        ) : this(
            "schedule.suggestion.create",
            suggestionId,
            schedulePermissionLevel,
            delay,
            costImpact,
            suggestionNote,
            rootCause,
        )

        /**
         * Being outside the primary constructor, parameters is left out of equals, hashCode,
         * toString and copy. A copy() rebuilds it from the copied fields.
         */
        override val parameters: Map<String, Any?> = mapOf<String, Any?>(
            "suggestion_id" to suggestionId,
            "schedule_permission_level" to schedulePermissionLevel.rawValue,
            "delay" to delay,
            "cost_impact" to costImpact,
            "suggestion_note" to suggestionNote,
            "root_cause" to rootCause,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze(this)
        }
    }

    data class SheetCompareListView(
        override val name: String,
        val source: String,
        val viewerType: SheetViewerType,
    ) : AnalyticsEvent {
        /**
         * This constructor supplies the fixed event name. Calling the primary one lets a caller
         * send any name.
         */
        constructor(source: String, viewerType: SheetViewerType) :
            this("sheet.compare.list.view", source, viewerType)

        override val parameters: Map<String, Any?> = mapOf<String, Any?>(
            "source" to source,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze(this)
        }
    }


    data class SheetCollectionFavorite(
        override val name: String,
        val action: CollectionFavoriteAction,
    ) : AnalyticsEvent {
        constructor(action: CollectionFavoriteAction) : this("sheet.collection.favorite", action)

        override val parameters: Map<String, Any?> = mapOf<String, Any?>(
            "action" to action.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze(this)
        }
    }

    data class SheetCollectionSwitch(
        override val name: String,
        val collectionType: CollectionType,
    ) : AnalyticsEvent {
        constructor(collectionType: CollectionType) : this("sheet.collection.switch", collectionType)

        override val parameters: Map<String, Any?> = mapOf<String, Any?>(
            "collection_type" to collectionType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze(this)
        }
    }

    data class SheetCompareListSelect(
        override val name: String,
        val compareTarget: String,
        val viewerType: SheetViewerType,
    ) : AnalyticsEvent {
        constructor(compareTarget: String, viewerType: SheetViewerType) :
            this("sheet.compare.list.select", compareTarget, viewerType)

        override val parameters: Map<String, Any?> = mapOf<String, Any?>(
            "compare_target" to compareTarget,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze(this)
        }
    }

    data class SheetCompareView(
        override val name: String,
        val type: String,
        val viewerType: SheetViewerType,
    ) : AnalyticsEvent {
        constructor(type: String, viewerType: SheetViewerType) :
            this("sheet.compare.view", type, viewerType)

        override val parameters: Map<String, Any?> = mapOf<String, Any?>(
            "type" to type,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278",
        )

        init {
            freeze(this)
        }
    }

}
