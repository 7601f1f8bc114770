package com.evrinex.analyticslib

// Each event builds its analytics parameter map on construction and then freezes itself.
class AnalyticsEvents {

    data class CorrespondenceCreateClicked(override val name: String, val correspondenceId: String): AnalyticsEvent {
        /**
         * parameters is declared in the body, so equals and hashCode ignore it, and copy rebuilds
         * it from the constructor values.
         */
        override val parameters: Map<String, Any> = mapOf(
            "correspondence_id" to correspondenceId,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )
        /**
         * This constructor fixes the event name. The primary constructor still accepts any name,
         * and equals, hashCode and copy compare that name along with correspondenceId.
         */
        constructor(correspondenceId: String) : this("correspondence.create.clicked", correspondenceId)
        /**
         * Kotlin runs property initializers and init blocks in declaration order, so parameters is
         * already built when freeze(this) runs. Moving this block above it would freeze the object
         * before parameters is set.
         */
        init {
            freeze(this)
        }
    }
    data class CorrespondenceItemDetailsSectionView(override val name: String, val correspondenceId: String): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "correspondence_id" to correspondenceId,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )
        constructor(correspondenceId: String) : this("correspondence.item.details_section.view", correspondenceId)
        init {
            freeze(this)
        }
    }
    data class CorrespondenceItemEditDueDate(override val name: String, val origin: CorrespondenceChangeOrigin, val correspondenceId: String, val rescheduledTo: CorrespondenceReschedule): AnalyticsEvent {
        /**
         * Enum-typed fields go into the map as their rawValue, not their enum names.
         */
        override val parameters: Map<String, Any> = mapOf(
            "origin" to origin.rawValue,
            "correspondence_id" to correspondenceId,
            "rescheduled_to" to rescheduledTo.rawValue,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )
        constructor(origin: CorrespondenceChangeOrigin, correspondenceId: String, rescheduledTo: CorrespondenceReschedule) : this("correspondence.item.edit.due_date", origin, correspondenceId, rescheduledTo)
        init {
            freeze(this)
        }
    }
    /**
     * oldStatus and newStatus are never compared, so an unchanged status still yields an event.
     */
    data class CorrespondenceItemEditStatus(override val name: String, val origin: CorrespondenceChangeOrigin, val correspondenceId: String, val oldStatus: CorrespondenceStatus, val newStatus: CorrespondenceStatus): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "origin" to origin.rawValue,
            "correspondence_id" to correspondenceId,
            "old_status" to oldStatus.rawValue,
            "new_status" to newStatus.rawValue,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )
        constructor(origin: CorrespondenceChangeOrigin, correspondenceId: String, oldStatus: CorrespondenceStatus, newStatus: CorrespondenceStatus) : this("correspondence.item.edit.status", origin, correspondenceId, oldStatus, newStatus)
        init {
            freeze(this)
        }
    }
    data class CorrespondenceItemPrivateChangeSuccess(override val name: String, val isPrivate: Boolean, val correspondenceId: String): AnalyticsEvent {
        /**
         * is_private stays a Boolean rather than a string, which is why the map's value type is
         * Any.
         */
        override val parameters: Map<String, Any> = mapOf(
            "is_private" to isPrivate,
            "correspondence_id" to correspondenceId,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )
        constructor(isPrivate: Boolean, correspondenceId: String) : this("correspondence.item.private.change_success", isPrivate, correspondenceId)
        init {
            freeze(this)
        }
    }
    data class CorrespondenceItemPrivateClicked(override val name: String, val isPrivate: Boolean, val correspondenceId: String): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "is_private" to isPrivate,
            "correspondence_id" to correspondenceId,
            "tool_id" to "correspondence",
            "analyticsLib" to "0.1.278"
        )
        constructor(isPrivate: Boolean, correspondenceId: String) : this("correspondence.item.private.clicked", isPrivate, correspondenceId)
        init {
            freeze(this)
        }
    }
}
