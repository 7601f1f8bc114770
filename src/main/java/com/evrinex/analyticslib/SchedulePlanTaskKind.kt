/*
 * Separates summary tasks, standalone tasks and subtasks, with spaced raw strings.
 */
package com.evrinex.analyticslib

enum class SchedulePlanTaskKind(val rawValue: String) {
    SUMMARY_TASK("summary task"),
    STANDALONE_TASK("standalone task"),
    SUBTASK("subtask"),
}
