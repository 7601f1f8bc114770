package com.evrinex.analyticslib

// Nested event classes for the settings and sync status screens. Each event holds its name and
// its parameters, and is frozen once constructed.
class AnalyticsEvents {

    /**
     * parameters is outside the primary constructor, so equals, hashCode and toString ignore it,
     * and copy rebuilds it from the copied fields.
     */
    data class ProdexMobileSettingsManageAccountTap(
        override val name: String
    ) : AnalyticsEvent {
        /**
         * Every event carries the same "analyticsLib" value, so a change here must be made in each
         * event to keep them consistent.
         */
        override val parameters: Map<String, Any> = mapOf(
            "analyticsLib" to "0.1.278"
        )

        /**
         * Property initializers and init blocks run in declaration order, so parameters is already
         * built when freeze runs; moving this block above parameters would freeze the object
         * before the map exists.
         */
        init {
            freeze(this)
        }

        /**
         * Supplies the fixed event name; the primary constructor accepts any name.
         */
        constructor() : this("prodex.mobile.settings.manage_account.tap")
    }

    /**
     * User click on an item in Settings Menu
     * @param name event name
     * @param settingsMenuItemName The name of settings menu item
     */
    data class ProdexMobileSettingsMenuItemTap(
        override val name: String,
        val settingsMenuItemName: SettingsMenuItem
    ) : AnalyticsEvent {
        /**
         * Sends the item's rawValue, not the enum itself, so the reported string depends on
         * rawValue rather than the enum constant's name.
         */
        override val parameters: Map<String, Any> = mapOf(
            "SettingsMenuItemName" to settingsMenuItemName.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor(settingsMenuItemName: SettingsMenuItem) : this(
            "prodex.mobile.settings.menu_item.tap",
            settingsMenuItemName
        )
    }

    data class ProdexMobileSettingsProjectsTap(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor() : this("prodex.mobile.settings.projects.tap")
    }

    /**
     * User click/toggle on toggle setting item
     * @param name event name
     * @param settingsToggleOptionItemName The name of toggle option item
     * @param value The value of the item. E.g. true | false
     */
    data class ProdexMobileSettingsToggleButtonToggle(
        override val name: String,
        val settingsToggleOptionItemName: SettingsToggleOptionItem,
        val value: Boolean
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "SettingsToggleOptionItemName" to settingsToggleOptionItemName.rawValue,
            "value" to value,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor(settingsToggleOptionItemName: SettingsToggleOptionItem, value: Boolean) : this(
            "prodex.mobile.settings.toggle_button.toggle",
            settingsToggleOptionItemName,
            value
        )
    }

    /**
     * Tracks views of the settings screen.
     * @param name event name
     * @param source where the settings screen was opened from
     */
    data class ProdexMobileSettingsView(
        override val name: String,
        val source: SettingsSource
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "source" to source.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor(source: SettingsSource) : this("prodex.mobile.settings.view", source)
    }

    /**
     * Retry all tap for a single project in the sync status downloads.
     * @param name event name
     * @param projectName project name
     */
    data class ProdexMobileSyncStatusDownloadsProjectRetryAllClick(
        override val name: String,
        val projectName: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "project_name" to projectName,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor(projectName: String) : this(
            "prodex.mobile.sync_status.downloads.project.retry_all.click",
            projectName
        )
    }

    /**
     * Retry all tap in the sync status downloads.
     * @param name event name
     * @param downloadingProjectsNum downloading projects num - Number of projects in downloading state
     */
    data class ProdexMobileSyncStatusDownloadsRetryAllClick(
        override val name: String,
        val downloadingProjectsNum: Int
    ) : AnalyticsEvent {
        /**
         * The count is sent as given; zero or negative values are not rejected.
         */
        override val parameters: Map<String, Any> = mapOf(
            "downloading_projects_num" to downloadingProjectsNum,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor(downloadingProjectsNum: Int) : this(
            "prodex.mobile.sync_status.downloads.retry_all.click",
            downloadingProjectsNum
        )
    }

    /**
     * Tap on the help icon in sync status.
     * @param name event name
     * @param activeTab active tab - the tab that is active when clicking help
     * @param projectName project name - Project name in context, if any
     */
    data class ProdexMobileSyncStatusHelpClick(
        override val name: String,
        val activeTab: ActiveTab,
        val projectName: String?
    ) : AnalyticsEvent {
        /**
         * Typed Any? because projectName may be null; the "project_name" key is always present and
         * maps to null when no project is in context.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "active_tab" to activeTab.rawValue,
            "project_name" to projectName,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor(activeTab: ActiveTab, projectName: String?) : this(
            "prodex.mobile.sync_status.help.click",
            activeTab,
            projectName
        )
    }
}
