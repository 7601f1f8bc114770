package com.evrinex.analyticslib

// Nested event classes for the submittal item list (filter, force-update cancel/update/view,
// group-by, search and sort). Each one builds its analytics parameter map and is frozen once
// constructed.
object AnalyticsEvents {

    /**
     * Equality, hashCode and copy() use only the primary constructor values. parameters is a body
     * property, so copy() builds a fresh map from the new values instead of reusing the old one.
     */
    data class SubmittalItemListFilter(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean,
        val filterBy: SubmittalsFilterType
    ) : AnalyticsEvent {

        /**
         * Built once during construction, so it holds the field values from that moment. Enum
         * fields are sent by rawValue, not by enum name. Renaming a constant leaves the payload
         * unchanged, but changing its rawValue does not. tool_id and analyticsLib are the same on
         * every event in this object.
         */
        override val parameters: Map<String, Any> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "filter_by" to filterBy.rawValue,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Supplies the fixed event name. The primary constructor still accepts any name, and two
         * events that differ only in name are not equal.
         */
        constructor(
            isAdmin: Boolean, isManager: Boolean, filterBy: SubmittalsFilterType
        ) : this(
            name = "submittal.item.list.filter",
            isAdmin = isAdmin,
            isManager = isManager,
            filterBy = filterBy
        )

        /**
         * Property initializers and init blocks run in source order, so parameters is already
         * assigned when freeze(this) runs. This block must stay after it.
         */
        init {
            freeze(this)
        }
    }

    data class SubmittalItemListForceUpdateCancel(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        constructor(
            isAdmin: Boolean, isManager: Boolean
        ) : this(
            name = "submittal.item.list.force_update.cancel",
            isAdmin = isAdmin,
            isManager = isManager
        )

        init {
            freeze(this)
        }
    }

    data class SubmittalItemListForceUpdateUpdate(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        constructor(
            isAdmin: Boolean, isManager: Boolean
        ) : this(
            name = "submittal.item.list.force_update.update",
            isAdmin = isAdmin,
            isManager = isManager
        )

        init {
            freeze(this)
        }
    }

    data class SubmittalItemListForceUpdateView(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        constructor(
            isAdmin: Boolean, isManager: Boolean
        ) : this(
            name = "submittal.item.list.force_update.view",
            isAdmin = isAdmin,
            isManager = isManager
        )

        init {
            freeze(this)
        }
    }

    data class SubmittalItemListGroupBy(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean,
        val groupBy: SubmittalsGroupBy
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "group_by" to groupBy.rawValue,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        constructor(
            isAdmin: Boolean, isManager: Boolean, groupBy: SubmittalsGroupBy
        ) : this(
            name = "submittal.item.list.group_by",
            isAdmin = isAdmin,
            isManager = isManager,
            groupBy = groupBy
        )

        init {
            freeze(this)
        }
    }

    data class SubmittalItemListSearch(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean,

        ) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,

            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        constructor(
            isAdmin: Boolean,
            isManager: Boolean,

            ) : this(
            name = "submittal.item.list.search",
            isAdmin = isAdmin,
            isManager = isManager
        )

        init {
            freeze(this)
        }
    }

    data class SubmittalItemListSort(
        override val name: String,
        val isAdmin: Boolean,
        val isManager: Boolean,
        val sortBy: SubmittalsSortType,
        val order: SubmittalsSortOrder
    ) : AnalyticsEvent {

        /**
         * Sort type and order go under separate keys, so each can be grouped on its own.
         */
        override val parameters: Map<String, Any> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "sort_by" to sortBy.rawValue,
            "order" to order.rawValue,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        constructor(
            isAdmin: Boolean, isManager: Boolean, sortBy: SubmittalsSortType,
            order: SubmittalsSortOrder
        ) : this(
            name = "submittal.item.list.sort",
            isAdmin = isAdmin,
            isManager = isManager,
            sortBy = sortBy,
            order = order
        )

        init {
            freeze(this)
        }
    }

}
