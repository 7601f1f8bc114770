/*
 * Sends issue-list analytics events through the remote datasource, each carrying a "project"
 * property built by projectProperties. Creating a list also adds the list type "custom_list". A
 * null project uid, or a null list, is still logged, with a null property value rather than being
 * skipped.
 */
package com.ixlebex.android.features.issues.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.features.issues.dmodel.IssueList

class IssueListAnalytics(private val analytics: RemoteAnalyticsDatasource) {

    fun newListCreated(projectUid: String?) {
        // Adding a pair to the map gives a new two-entry map, for example project=P1 and
        // list=custom_list.
        val props = projectProperties(projectUid) + (Companion.LIST_TYPE to "custom_list")
        analytics.logEvent(Companion.CREATE, props)
    }

    fun settingsView(projectUid: String?) {
        val props = projectProperties(projectUid)
        analytics.logEvent(Companion.SETTINGS_VIEW, props)
    }

    fun settingsEdit(list: IssueList?) {
        // A null list gives a null project value, and the event is still sent.
        val props = projectProperties(list?.projectUid)
        analytics.logEvent(Companion.SETTINGS_EDIT, props)
    }

    fun settingsEditSave(list: IssueList?) {
        val props = projectProperties(list?.projectUid)
        analytics.logEvent(Companion.SETTINGS_EDIT_SAVE, props)
    }

    /**
     * The map's value type is nullable, so a missing project uid is passed to the datasource as
     * null.
     */
    private fun projectProperties(projectUid: String?): Map<String, String?> {
        return mapOf(
                Companion.PROJECT to projectUid
        )
    }

    enum class ListType {
        overview,
        all,
        unlisted,
        custom_list
    }

    /**
     * Event names and property keys sent to the analytics datasource. Changing one changes what is
     * reported remotely.
     */
    companion object {
        private const val SETTINGS_VIEW = "issue.list.settings.view"
        private const val SETTINGS_EDIT = "issue.list.settings.edit"
        private const val SETTINGS_EDIT_SAVE = "issue.list.settings.edit.save"
        private const val CREATE = "issue.list.create"
        private const val PROJECT = "project"
        private const val LIST_TYPE = "list"
    }
}
