package com.evrinex.analyticslib

class AnalyticsEvents {
    /**
     * Every parameter key also carries the fixed tool_id and analyticsLib values.
     */
    data class SchedulePlanTaskEdit(
        override val name: String,
        val planPermissionLevel: SchedulePlanPermissionLevel?,
        val planView: SchedulePlanView,
        val attribute: SchedulePlanTaskEditAttribute,
        val attributeValue: SchedulePlanTaskEditAttributeValue,
        val attributePreviousValue: SchedulePlanTaskEditAttributeValue?,
        val taskKind: SchedulePlanTaskKind?,
        val isConnectedPlan: Boolean?,
        val isConnectedTask: Boolean,
    ) : AnalyticsEvent {

        /**
         * Fixes the event name; the primary constructor accepts any name, and that name takes part
         * in equals and copy.
         */
        constructor(
            planPermissionLevel: SchedulePlanPermissionLevel?,
            planView: SchedulePlanView,
            attribute: SchedulePlanTaskEditAttribute,
            attributeValue: SchedulePlanTaskEditAttributeValue,
            attributePreviousValue: SchedulePlanTaskEditAttributeValue?,
            taskKind: SchedulePlanTaskKind?,
            isConnectedPlan: Boolean?,
            isConnectedTask: Boolean,
        ) : this(
            "schedule.plan.task.edit",
            planPermissionLevel,
            planView,
            attribute,
            attributeValue,
            attributePreviousValue,
            taskKind,
            isConnectedPlan,
            isConnectedTask
        )

        /**
         * Built once at construction from the constructor values, before init runs. Nullable
         * fields keep their key and map to a null value, so the key set is the same for every
         * instance.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "plan_permission_level" to planPermissionLevel?.rawValue,
            "plan_view" to planView.rawValue,
            "attribute" to attribute.rawValue,
            "attribute_value" to attributeValue.rawValue,
            "attribute_previous_value" to attributePreviousValue?.rawValue,
            "task_kind" to taskKind?.rawValue,
            "is_connected_plan" to isConnectedPlan,
            "is_connected_task" to isConnectedTask,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Property initializers run in declaration order ahead of this block, so parameters is
         * already populated when freeze is called.
         */
        init {
            this.freeze()
        }
    }

    data class SchedulePlanTaskQuickComplete(
        override val name: String,
        val planPermissionLevel: SchedulePlanPermissionLevel?,
        val isConnectedTask: Boolean
    ) : AnalyticsEvent {

        /**
         * Supplies the fixed quick_complete event name.
         */
        constructor(
            planPermissionLevel: SchedulePlanPermissionLevel?,
            isConnectedTask: Boolean
        ) : this("schedule.plan.task.quick_complete", planPermissionLevel, isConnectedTask)

        override val parameters: Map<String, Any?> = mapOf(
            "plan_permission_level" to planPermissionLevel?.rawValue,
            "is_connected_task" to isConnectedTask,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }
    }

    data class SchedulePlanTaskReopen(
        override val name: String,
        val planPermissionLevel: SchedulePlanPermissionLevel?,
        val isConnectedTask: Boolean
    ) : AnalyticsEvent {

        /**
         * Supplies the fixed reopen event name.
         */
        constructor(
            planPermissionLevel: SchedulePlanPermissionLevel?,
            isConnectedTask: Boolean
        ) : this("schedule.plan.task.reopen", planPermissionLevel, isConnectedTask)

        override val parameters: Map<String, Any?> = mapOf(
            "plan_permission_level" to planPermissionLevel?.rawValue,
            "is_connected_task" to isConnectedTask,
            "tool_id" to "schedule",
            "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }
    }

}
