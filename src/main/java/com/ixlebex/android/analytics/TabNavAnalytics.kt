/*
 * Reports project navigation and project-menu actions as analytics events. sendNavAnalytics picks
 * a route by mode. In BUILD mode with a known menu item, it sends through
 * BuildProjectNavAnalytics. Otherwise it maps the destination id to a view event and, for some
 * destinations, also logs through NavigationAnalytics. Each view and click method builds a fresh
 * HashMap keyed by the companion constants and passes it to RemoteAnalyticsDatasource.logEvent.
 * The three lateinit fields are set by field injection, so that injection must finish before
 * sendNavAnalytics runs.
 */
package com.ixlebex.android.analytics

import android.content.res.Resources
import androidx.navigation.NavDestination
import com.ixlebex.android.R
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.project.home.ProjectNavigationMenuItem
import java.util.HashMap
import javax.inject.Inject

class TabNavAnalytics @Inject constructor(
    private val analytics: RemoteAnalyticsDatasource,
    val resources: Resources
){
    /**
     * The event names here are dotted, such as issue.list.view, while property keys and values are
     * snake_case. The TYPE_* values are the menu choices that callers pass to clickProjectMenu.
     */
    companion object {
        const val SOURCE = "source"
        const val SOURCE_SHEET_LIST = "sheet_list"
        const val SOURCE_MORE_LIST = "more_list"
        const val BOTTOM_NAV = "bottom_nav"
        const val SOURCE_ISSUE_LIST = "issue_list"
        const val SOURCE_ATTACHMENT_LIST = "attachment_list"
        const val SOURCE_SHEET_ISSUES = "sheet_issues"
        const val SOURCE_SHEET_ATTACHMENTS = "sheet_attachments"
        const val PROJECT = "project"
        const val VIEW_SHEET_LIST = "sheet.list.view"
        const val NAV_TYPE = "nav_type"
        const val VIEW_ATTACHMENT_LIST =  "attachment.list.view"
        const val VIEW_ISSUE_LIST = "issue.list.view"
        const val VIEW_MORE_LIST = "more.list.view"
        const val VIEW_FIELD_REPORTS_LIST = "field_report.list.view"
        const val VIEW_PROJECT_MENU = "project.menu.view"
        const val PRODUCT_ID = "product_id"
        const val ACCOUNT_ID = "account_id"
        const val TOOL_ID = "tool_id"
        const val TYPE = "type"
        const val TYPE_FEEDBACK = "feedback"
        const val TYPE_HELP = "help"
        const val TYPE_ACCOUNT = "account"
        const val TYPE_STORAGE_SETTINGS = "storage_settings"
        const val TYPE_LOG_OUT = "log_out"
        const val STORAGE_PROJECT_VIEW = "manage_storage.project.view"
        const val STORAGE_VIEW = "manage_storage.view"
        const val CLICK_PROJECT_MENU = "project.menu.click"
        const val PROJECT_ID = "project_id"
        const val TYPE_PROJECT_LIST = "project_list"

        /**
         * Only the sheets and more destinations have a source label. Any other id returns null,
         * and the view methods then leave the source property out.
         */
        fun sourceFromFragmentId(fragmentId: Int) : String? {
            return when (fragmentId) {
                R.id.fragment_sheets_master_detail -> SOURCE_SHEET_LIST
                R.id.more -> SOURCE_MORE_LIST
                else -> null
            }
        }
    }

    /**
     * Reading this field before injection has set it throws UninitializedPropertyAccessException,
     * as with any lateinit property.
     */
    @Inject
    lateinit var projectMode: ProjectMode

    @Inject
    lateinit var buildProjectNavAnalytics: BuildProjectNavAnalytics

    @Inject
    lateinit var navigationAnalytics: NavigationAnalytics

    fun sendNavAnalytics(destination: NavDestination, projectUid: String, navigatedItem: ProjectNavigationMenuItem?){
        // A null navigatedItem in BUILD mode falls through to the else branch, which is keyed by
        // the destination id.
        if(projectMode == ProjectMode.BUILD && navigatedItem != null){
            // The analytics title resource is resolved to a string through the injected Resources,
            // and that string is what the build nav event carries.
            val title = resources.getString(navigatedItem.analyticsTitleResId)
            buildProjectNavAnalytics.sendBuildNavAnalytics(title)
            // Only the SHEETS and FILES tabs add a list-view event. Any other tab sends just the
            // title event.
            when (navigatedItem.tab) {
                ProjectActivity.Tab.SHEETS -> buildProjectNavAnalytics.sheetsListView()
                ProjectActivity.Tab.FILES -> buildProjectNavAnalytics.filesListView(projectUid)
                else -> {}
            }
        }else{
            sendIxleBexNavAnalytics(destination.id, projectUid)
        }
    }

    private fun sendIxleBexNavAnalytics(id: Int, projectUid: String){
        // The source is computed once before the branch. For documents, tasks and fieldReports it
        // is null, so their view events carry no source key.
        val source = sourceFromFragmentId(id)

        // Destinations not listed here send nothing. Documents, tasks and field reports each log
        // twice: once as the view event and once through NavigationAnalytics with more_tab as the
        // source.
        when (id) {
            R.id.fragment_sheets_master_detail -> {
                viewSheetList(projectUid, source)
            }
            R.id.documents -> {
                viewAttachmentList(projectUid, source)
                navigationAnalytics.attachments(
                    projectUid,
                    NavigationAnalytics.Source.more_tab
                )
            }
            R.id.tasks -> {
                viewIssueList(projectUid, source)
                navigationAnalytics.issues(
                    projectUid,
                    NavigationAnalytics.Source.more_tab
                )
            }
            R.id.fieldReports -> {
                viewFieldReports(projectUid, source)
                navigationAnalytics.fieldReports(
                    projectUid,
                    NavigationAnalytics.Source.more_tab
                )
            }
            R.id.more -> {
                viewMoreList(projectUid, source)
            }
            else -> {
            }
        }
    }

    /**
     * Example: viewIssueList("p1", null) logs issue.list.view with {project=p1,
     * nav_type=bottom_nav}. With source "more_list", the map also gains source=more_list.
     */
    fun viewIssueList(projectUid: String, source: String?) {
        val properties = HashMap<String, String>()
        if (source != null) {
            properties[SOURCE] = source
        }
        properties[PROJECT] = projectUid
        properties[NAV_TYPE] = BOTTOM_NAV
        analytics.logEvent(VIEW_ISSUE_LIST, properties)
    }

    fun viewSheetList(projectUid: String, source: String?) {
        val properties = HashMap<String, String>()
        if (source != null) {
            properties[SOURCE] = source
        }
        properties[PROJECT] = projectUid
        properties[NAV_TYPE] = BOTTOM_NAV
        analytics.logEvent(VIEW_SHEET_LIST, properties)
    }

    fun viewAttachmentList(projectUid: String, source: String?) {
        val properties = HashMap<String, String>()
        if (source != null) {
            properties[SOURCE] = source
        }
        properties[PROJECT] = projectUid
        properties[NAV_TYPE] = BOTTOM_NAV
        analytics.logEvent(VIEW_ATTACHMENT_LIST, properties)
    }

    /**
     * This has the same shape as the other list views, plus a fixed tool_id of forms.
     */
    fun viewFieldReports(projectUid: String, source: String?) {
        val properties = HashMap<String, String>()
        if (source != null) {
            properties[SOURCE] = source
        }
        properties[PROJECT] = projectUid
        properties[NAV_TYPE] = BOTTOM_NAV
        properties[TOOL_ID] = "forms"
        analytics.logEvent(VIEW_FIELD_REPORTS_LIST, properties)
    }

    fun viewMoreList(projectUid: String, source: String?) {
        val properties = HashMap<String, String>()
        if (source != null) {
            properties[SOURCE] = source
        }
        properties[PROJECT] = projectUid
        properties[NAV_TYPE] = BOTTOM_NAV
        analytics.logEvent(VIEW_MORE_LIST, properties)
    }

    /**
     * When source is null, the event is logged with an empty property map.
     */
    fun viewProjectMenu(source: String?) {
        val properties = HashMap<String, String>()
        if (source != null) {
            properties[SOURCE] = source
        }
        analytics.logEvent(VIEW_PROJECT_MENU, properties)
    }

    /**
     * The type string is logged exactly as given; it is not checked against the TYPE_* constants.
     */
    fun clickProjectMenu(type: String) {
        val properties = HashMap<String, String>()
        properties[TYPE] = type
        analytics.logEvent(CLICK_PROJECT_MENU, properties)
    }

    /**
     * The account, product and tool ids are sent as the literal N/A, so only the project id
     * changes between calls.
     */
    fun clickProjectStorage(projectUid: String) {
        val properties = HashMap<String, String>()
        properties[PROJECT_ID] = projectUid
        properties[ACCOUNT_ID] = "N/A"
        properties[PRODUCT_ID] = "N/A"
        properties[TOOL_ID] = "N/A"
        analytics.logEvent(STORAGE_PROJECT_VIEW, properties)
    }

    /**
     * Sends product, account and tool ids, each as the literal N/A, and carries no project id.
     */
    fun clickStorage() {
        val properties = HashMap<String, String>()
        properties[PRODUCT_ID] = "N/A"
        properties[ACCOUNT_ID] = "N/A"
        properties[PRODUCT_ID] = "N/A"
        properties[TOOL_ID] = "N/A"
        analytics.logEvent(STORAGE_VIEW, properties)
    }

}
