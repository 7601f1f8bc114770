package com.evrinex.analyticslib

class AnalyticsEvents {

    // Analytics event data classes

    data class MarkupUnpublish(
        override val name: String,
        val entityId: String,
        val entityType: EntityType,
        val viewableType: ViewableType,
        val fileExtension: String,
        val toolId: ToolIdType,
        val editLocation: PublishLocation,
        val markupIds: List<UUIDParameterRepresentable>,
        val selectionCount: Int,
        val markupType: List<MarkupType>
    ) : AnalyticsEvent {
        /**
         * Fixes the event name, so callers supply only the payload; the primary constructor still
         * allows any name.
         */
        constructor(entityId: String, entityType: EntityType, viewableType: ViewableType, fileExtension: String, toolId: ToolIdType, editLocation: PublishLocation, markupIds: List<UUIDParameterRepresentable>, selectionCount: Int, markupType: List<MarkupType>) : this("markup.unpublish", entityId, entityType, viewableType, fileExtension, toolId, editLocation, markupIds, selectionCount, markupType)
        /**
         * Built once from the constructor values and kept out of equals, hashCode and toString
         * because it is not a primary-constructor property; copy() builds a fresh map. Lists
         * become lists of rawValue, so an empty list stays empty.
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
            "analyticsLib" to "0.1.278")

        /**
         * Runs after parameters is assigned, since initializers and init blocks run in declaration
         * order; moving this block above the map would pass a half-built object to freeze.
         */
        init {
            freeze(this)
        }
    }

    // Meetings analytics events

    data class MeetingChangeState(
        override val name: String,
        val meetingId: String,
        val newState: MeetingStatus
    ) : AnalyticsEvent {
        constructor(meetingId: String, newState: MeetingStatus) : this("meeting.change_state", meetingId, newState)
        /**
         * tool_id is a constant here rather than a constructor argument, so every meeting event
         * reports the same tool.
         */
        override val parameters: Map<String, Any> = mapOf(
            "meeting_id" to meetingId,
            "new_state" to newState.rawValue,
            "tool_id" to "meetings",
            "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class MeetingEdit(
        override val name: String,
        val meetingId: String,
        val changedAttribute: MeetingEditAttribute,
        val newValue: String
    ) : AnalyticsEvent {
        constructor(meetingId: String, changedAttribute: MeetingEditAttribute, newValue: String) : this("meeting.edit", meetingId, changedAttribute, newValue)
        override val parameters: Map<String, Any> = mapOf(
            "meeting_id" to meetingId,
            "changed_attribute" to changedAttribute.rawValue,
            "new_value" to newValue,
            "tool_id" to "meetings",
            "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class MeetingItemEdit(
        override val name: String,
        val meetingItemId: String,
        val changedAttribute: MeetingItemEditAttribute,
        val newValue: String
    ) : AnalyticsEvent {
        constructor(meetingItemId: String, changedAttribute: MeetingItemEditAttribute, newValue: String) : this("meeting_item.edit", meetingItemId, changedAttribute, newValue)
        override val parameters: Map<String, Any> = mapOf(
            "meeting_item_id" to meetingItemId,
            "changed_attribute" to changedAttribute.rawValue,
            "new_value" to newValue,
            "tool_id" to "meetings",
            "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

}
