package com.ixlebex.android.project.home

import com.ixlebex.android.R
import com.ixlebex.android.project.home.ProjectActivity.Tab
import com.ixlebex.android.project.home.ProjectActivity.Tab.*

private fun ProjectActivity.Tab.iconResId(): Int = when (this) {
    Tab.SHEETS -> R.drawable.ic_sheet
    Tab.FILES -> R.drawable.ic_document_empty
    Tab.ISSUES -> R.drawable.ic_checkmark_circle
    Tab.FORMS -> R.drawable.ic_clipboard
    Tab.MORE -> R.drawable.ic_more_horizontal
    Tab.ASSETS -> R.drawable.ic_fan
    Tab.MEETINGS -> R.drawable.ic_calendar_people
    Tab.PHOTOS -> R.drawable.ic_photos
    // SCHEDULES and TIMELINES share one icon, title and analytics name, so the two tabs look the
    // same in the menu.
    Tab.SCHEDULES, Tab.TIMELINES -> R.drawable.ic_chart_gantt
    Tab.MEMBERS -> R.drawable.ic_people
    Tab.SUBMITTALS -> R.drawable.ic_stamp
    Tab.PROJECT_HUB -> R.drawable.ic_home
    Tab.RFIS -> R.drawable.ic_speech_bubble_i
    Tab.DOCUMENTS -> R.drawable.ic_paperclip
    Tab.TASKS -> R.drawable.ic_checkmark_circle
    Tab.FIELD_REPORTS -> R.drawable.ic_clipboard
    Tab.LOCATIONS -> R.drawable.ic_pin
    Tab.CORRESPONDENCE -> R.drawable.ic_envelope
    Tab.SYNC_STATUS -> R.drawable.ic_arrow_up_down
    Tab.SPECS -> R.drawable.ic_specs
}

/**
 * Each mapping is an exhaustive when over Tab, so adding a Tab value will not compile until every
 * mapping has a branch.
 */
private fun ProjectActivity.Tab.titleResId(): Int = when (this) {
    Tab.SHEETS -> R.string.sheets
    Tab.FILES -> R.string.files
    Tab.ISSUES -> R.string.issues
    Tab.FORMS -> R.string.forms
    Tab.MORE -> R.string.more
    Tab.ASSETS -> R.string.assets
    Tab.MEETINGS -> R.string.meetings
    Tab.PHOTOS -> R.string.photos
    Tab.SCHEDULES, Tab.TIMELINES -> R.string.schedule
    Tab.MEMBERS -> R.string.members
    Tab.SUBMITTALS -> R.string.submittals
    Tab.PROJECT_HUB -> R.string.project_hub_title
    Tab.RFIS -> R.string.rfis
    Tab.DOCUMENTS -> R.string.documents
    Tab.TASKS -> R.string.tasks
    Tab.FIELD_REPORTS -> R.string.menu_field_reports
    Tab.LOCATIONS -> R.string.locations
    Tab.CORRESPONDENCE -> R.string.correspondence
    Tab.SYNC_STATUS -> R.string.menu_sync
    Tab.SPECS -> R.string.specs_text
}

private fun ProjectActivity.Tab.analyticsTitleResId(): Int = when (this) {
    Tab.SHEETS -> R.string.analytics_navigation_sheets
    Tab.FILES -> R.string.analytics_navigation_files
    Tab.ISSUES -> R.string.analytics_navigation_issues
    Tab.FORMS -> R.string.analytics_navigation_forms
    Tab.MORE -> R.string.analytics_navigation_more
    Tab.ASSETS -> R.string.analytics_navigation_assets
    Tab.MEETINGS -> R.string.analytics_navigation_meetings
    Tab.PHOTOS -> R.string.analytics_navigation_photos
    Tab.SCHEDULES, Tab.TIMELINES -> R.string.analytics_navigation_schedule
    Tab.MEMBERS -> R.string.analytics_navigation_members
    Tab.SUBMITTALS -> R.string.analytics_navigation_submittals
    Tab.PROJECT_HUB -> R.string.analytics_navigation_project_hub
    Tab.RFIS -> R.string.analytics_navigation_rfis
    Tab.DOCUMENTS -> R.string.analytics_navigation_documents
    Tab.TASKS -> R.string.analytics_navigation_tasks
    Tab.FIELD_REPORTS -> R.string.analytics_navigation_field_reports
    Tab.LOCATIONS -> R.string.analytics_navigation_locations
    Tab.CORRESPONDENCE -> R.string.analytics_navigation_correspondence
    // SYNC_STATUS reuses its display title for analytics, so its analytics name follows the
    // visible menu text.
    Tab.SYNC_STATUS -> R.string.menu_sync
    Tab.SPECS -> R.string.analytics_navigation_specs
}

/**
 * Values are not in declaration order: SPECS (50) comes after FORMS (40), and TIMELINES (105)
 * comes before SCHEDULES (110). The gaps of 10 leave room for new tabs.
 */
private fun ProjectActivity.Tab.acsOrder(): Int = when (this) {
    // Int.MIN_VALUE puts these four below every other tab in ascending order, and they tie with
    // each other.
    MORE, DOCUMENTS, TASKS, FIELD_REPORTS -> Int.MIN_VALUE
    PROJECT_HUB -> 10
    SHEETS -> 20
    FILES -> 30
    SPECS -> 50
    FORMS -> 40
    PHOTOS -> 70
    ISSUES -> 60
    RFIS -> 80
    SUBMITTALS -> 90
    MEETINGS -> 100
    SCHEDULES -> 110
    TIMELINES -> 105
    ASSETS -> 120
    MEMBERS -> 130
    LOCATIONS -> 140
    CORRESPONDENCE -> 150
    SYNC_STATUS -> 160
}
