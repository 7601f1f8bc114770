/*
 * Names the assigned-work tile tapped on the project hub. Each constant carries its wire string in
 * rawValue, which is the constant name in lower case.
 */
package com.evrinex.analyticslib

/**
 * The assigned-work tile tapped on the project hub.
 */
enum class AssignedWorkTarget(val rawValue: String) {
    /**
     * Each YOUR_ entry has a PROJECT_ twin further down, except YOUR_OPEN_FORM_DRAFTS.
     */
    YOUR_OVERDUE_TASKS("your_overdue_tasks"),
    YOUR_ONGOING_TASKS("your_ongoing_tasks"),
    YOUR_OPEN_FORM_DRAFTS("your_open_form_drafts"),
    YOUR_OPEN_RFIS("your_open_rfis"),
    YOUR_OVERDUE_RFIS("your_overdue_rfis"),
    YOUR_OPEN_SUBMITTALS("your_open_submittals"),
    YOUR_OVERDUE_SUBMITTALS("your_overdue_submittals"),
    PROJECT_OVERDUE_TASKS("project_overdue_tasks"),
    PROJECT_ONGOING_TASKS("project_ongoing_tasks"),
    PROJECT_OPEN_RFIS("project_open_rfis"),
    PROJECT_OVERDUE_RFIS("project_overdue_rfis"),
    PROJECT_OPEN_SUBMITTALS("project_open_submittals"),
    PROJECT_OVERDUE_SUBMITTALS("project_overdue_submittals"),
}
