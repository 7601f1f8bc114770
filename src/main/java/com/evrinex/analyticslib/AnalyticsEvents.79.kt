package com.evrinex.analyticslib

/**
 * Holds the nested analytics event types.
 */
class AnalyticsEvents {

    /**
     * The primary constructor accepts any event name, while the secondary constructor fixes it.
     * Equality and hashCode cover only the constructor properties, so parameters plays no part in
     * comparing events.
     */
    data class SchedulePlanTaskView(
        override val name: String,
        val planPermissionLevel: SchedulePlanPermissionLevel?,
        val taskKind: SchedulePlanTaskKind?,
        val taskType: SchedulePlanTaskType?,
        val taskStatus: SchedulePlanTaskStatus?,
        val taskWorkType: SchedulePlanTaskWorkType?,
        val isConnectedPlan: Boolean?,
        val isConnectedTask: Boolean,
    ) : AnalyticsEvent {
        /**
         * Supplies the fixed event name "schedule.plan.task.view", so callers pass only the task
         * fields.
         */
        @Suppress("unused")
        constructor(
            planPermissionLevel: SchedulePlanPermissionLevel?, taskKind: SchedulePlanTaskKind?,
            taskType: SchedulePlanTaskType?, taskStatus: SchedulePlanTaskStatus?,
            taskWorkType: SchedulePlanTaskWorkType?, isConnectedPlan: Boolean?,
            isConnectedTask: Boolean
        ) :
                this(
                    "schedule.plan.task.view",
                    planPermissionLevel,
                    taskKind,
                    taskType,
                    taskStatus,
                    taskWorkType,
                    isConnectedPlan,
                    isConnectedTask,
                )

        /**
         * Built once while the object is constructed, not on each read. The map is returned typed
         * as whatever the interface declares.
         */
        override val parameters = let {
            val params: MutableMap<String, Any?> = mutableMapOf()

            // Each key is always present. A null argument stores a null value rather than omitting
            // the key, so receivers see every field.
            params["plan_permission_level"] = planPermissionLevel?.rawValue
            params["task_kind"] = taskKind?.rawValue
            params["task_type"] = taskType?.rawValue
            params["task_status"] = taskStatus?.rawValue
            params["task_work_type"] = taskWorkType?.rawValue
            params["is_connected_plan"] = isConnectedPlan
            params["is_connected_task"] = isConnectedTask

            // Every event in this class adds the same tool_id and analyticsLib pair after its own
            // fields. None of the field keys collide with these.
            params["tool_id"] = "schedule"
            params["analyticsLib"] = "0.1.278"

            params
        }

        /**
         * Initializers and init blocks run in source order, so this stays after parameters to see
         * the map already built.
         */
        init {
            freeze()
        }
    }

    data class SchedulePlanTasksListFilter(
        override val name: String,
        val attribute: SchedulePlanTaskFilterAttribute,
        val attributeValue: List<SchedulePlanTaskFilterAttributeValue>?,
    ) : AnalyticsEvent {
        @Suppress("unused")
        constructor(attribute: SchedulePlanTaskFilterAttribute, attributeValue: List<SchedulePlanTaskFilterAttributeValue>?) :
                this(
                    "schedule.plan.tasks_list.filter",
                    attribute,
                    attributeValue,
                )

        override val parameters = let {
            val params: MutableMap<String, Any?> = mutableMapOf()

            params["attribute"] = attribute.rawValue
            // A null list stays null, while an empty list maps to an empty list, so the two remain
            // distinguishable.
            params["attribute_value"] = attributeValue?.map { it.rawValue }

            params["tool_id"] = "schedule"
            params["analyticsLib"] = "0.1.278"

            params
        }

        init {
            freeze()
        }
    }

    /**
     * This event carries no fields of its own, only the tool_id and analyticsLib pair.
     */
    data class SchedulePlanTasksListSearch(
        override val name: String,
    ) : AnalyticsEvent {
        @Suppress("unused")
        constructor() :
                this(
                    "schedule.plan.tasks_list.search",
                )

        override val parameters = let {
            val params: MutableMap<String, Any?> = mutableMapOf()

            params["tool_id"] = "schedule"
            params["analyticsLib"] = "0.1.278"

            params
        }

        init {
            freeze()
        }
    }

    data class SchedulePlanTasksListSort(
        override val name: String,
        val attribute: SchedulePlanTaskSortAttribute,
        val isFiltered: Boolean,
    ) : AnalyticsEvent {
        @Suppress("unused")
        constructor(attribute: SchedulePlanTaskSortAttribute, isFiltered: Boolean) :
                this(
                    "schedule.plan.tasks_list.sort",
                    attribute,
                    isFiltered,
                )

        override val parameters = let {
            val params: MutableMap<String, Any?> = mutableMapOf()

            params["attribute"] = attribute.rawValue
            params["is_filtered"] = isFiltered

            params["tool_id"] = "schedule"
            params["analyticsLib"] = "0.1.278"

            params
        }

        init {
            freeze()
        }
    }

    data class SchedulePlanTasksListTimeframe(
        override val name: String,
        val timeFrame: SchedulePlanTasksListTimeFrame,
    ) : AnalyticsEvent {
        @Suppress("unused")
        constructor(timeFrame: SchedulePlanTasksListTimeFrame) :
                this(
                    "schedule.plan.tasks_list.timeframe",
                    timeFrame,
                )

        override val parameters = let {
            val params: MutableMap<String, Any?> = mutableMapOf()

            params["time_frame"] = timeFrame.rawValue

            params["tool_id"] = "schedule"
            params["analyticsLib"] = "0.1.278"

            params
        }

        init {
            freeze()
        }
    }

    data class SchedulePlanTasksListView(
        override val name: String,
        val planPermissionLevel: SchedulePlanPermissionLevel?,
    ) : AnalyticsEvent {
        @Suppress("unused")
        constructor(planPermissionLevel: SchedulePlanPermissionLevel?) :
                this(
                    "schedule.plan.tasks_list.view",
                    planPermissionLevel,
                )

        override val parameters = let {
            val params: MutableMap<String, Any?> = mutableMapOf()

            params["plan_permission_level"] = planPermissionLevel?.rawValue

            params["tool_id"] = "schedule"
            params["analyticsLib"] = "0.1.278"

            params
        }

        init {
            freeze()
        }
    }
}
