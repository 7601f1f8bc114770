package com.ixlebex.pgfoundation.activityLog

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Represents a full entry for the Activity Log which can include one or more attributes
 * that changed via an item
 *
 * @see ActivityLogAttribute
 * @param id a unique ID (unique to the item activities)
 * @param user the ActivityLogActor, representing the user and/or profile responsible for making
 * this change
 * @param dateTime when the entry took place
 * @param name the human readable name of the entry
 * @param attributes the list of changes relevant to this entry
 * @param badge if the item is in a process of being bulk-changed, this is the string shown to the
 * user (e.g. 12 items will be updated...)
 */
sealed class ActivityLogEntry {
    /**
     * Strategy for deciding what to do with attribute name visibility
     *
     * AUTO - use "Set: " and the attribute name
     *
     * SHOW - Show the name and "Set: "
     *
     * HIDE - Don't show the name and don't show "Set: "
     */
    enum class AttributeNameDisplayStrategy {
        /**
         * Default for Item when callers pass no strategy.
         */
        AUTO,
        SHOW,
        HIDE
    }

    /**
     * Only subclass of the sealed entry, so a when over ActivityLogEntry needs just this case.
     * Data class equality compares every field, including attributes and badge. A null badge, the
     * default, means no bulk-change text.
     */
    data class Item(
            val id: String,
            val user: ActivityLogActor,
            val dateTime: AbsoluteDateTime,
            val name: String,
            val attributes: List<ActivityLogAttribute>,
            val badge: String? = null,
            val attributeNameDisplay: AttributeNameDisplayStrategy = AttributeNameDisplayStrategy.AUTO,
    ) : ActivityLogEntry()
}
