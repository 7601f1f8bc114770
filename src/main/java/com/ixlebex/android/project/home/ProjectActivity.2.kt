package com.ixlebex.android.project.home

import com.ixlebex.android.R

/**
 * Maps each tab to its navigation destination id. The when is an expression with no else branch,
 * so adding a Tab constant will not compile until it gets an id here.
 */
fun ProjectActivity.Tab.navigationId(isFormsACCViewsEnabled: Boolean = false) = when(this){
    ProjectActivity.Tab.SHEETS -> R.id.navigation_sheets_master_detail
    ProjectActivity.Tab.DOCUMENTS -> R.id.navigation_documents
    ProjectActivity.Tab.FILES -> R.id.navigation_files
    ProjectActivity.Tab.TASKS -> R.id.navigation_tasks
    ProjectActivity.Tab.ISSUES -> R.id.issues_navigation
    ProjectActivity.Tab.FIELD_REPORTS -> R.id.navigation_field_reports
    // Only FORMS depends on the flag. Callers that keep the default false always get the forms
    // home destination.
    ProjectActivity.Tab.FORMS -> if (isFormsACCViewsEnabled)
                                    R.id.navigation_forms_acc
                                else
                                    R.id.navigation_forms_home
    ProjectActivity.Tab.MORE -> R.id.more
    ProjectActivity.Tab.ASSETS -> R.id.navigation_assets
    ProjectActivity.Tab.MEETINGS -> R.id.navigation_meetings
    ProjectActivity.Tab.PHOTOS -> R.id.navigation_photo_gallery
    ProjectActivity.Tab.TIMELINES -> R.id.navigation_timeline
    ProjectActivity.Tab.SCHEDULES -> R.id.navigation_schedule
    ProjectActivity.Tab.MEMBERS -> R.id.members_fragment
    ProjectActivity.Tab.SUBMITTALS -> R.id.navigation_acs_submittals
    ProjectActivity.Tab.PROJECT_HUB -> R.id.navigation_project_hub
    ProjectActivity.Tab.RFIS -> R.id.navigation_acs_rfi
    ProjectActivity.Tab.LOCATIONS -> R.id.navigation_locations_v2
    ProjectActivity.Tab.CORRESPONDENCE -> R.id.navigation_correspondence
    ProjectActivity.Tab.SYNC_STATUS -> R.id.navigation_project_sync
    ProjectActivity.Tab.SPECS -> R.id.navigation_specs
}
