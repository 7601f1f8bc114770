/*
 * Collects the string test tags for the project list screen as compile-time constants, nested by
 * screen area: app bar items, list-level elements and banners, and the elements of a single
 * Ixlebex or Acc project row. A composable that sets a tag and a finder that looks it up must use
 * the same constant, so editing a value changes what that finder matches.
 */
package com.ixlebex.android.project.list.compose.presentation.view

object ProjectListTestTags {
    /**
     * Tags for the app bar's action items, title, search bar and back button; every value here
     * starts with appbar_.
     */
    object AppBar {
        const val SIGNOUT_ACTION = "appbar_sign_out_action"
        const val SETTINGS_ACTION = "appbar_settings_action"
        const val SEND_FEEDBACK_ACTION = "appbar_send_feedback_action"
        const val DEBUG_OPTIONS_ACTION = "appbar_debug_options_action"

        const val TITLE = "appbar_title"
        const val SEARCH_BAR = "appbar_search_bar"
        const val BACK_BUTTON = "appbar_back_button"

        const val SYNC_STATUS_ACTION = "appbar_sync_status_action"
        const val REFRESH_ACTION = "appbar_refresh_action"
        const val SEARCH_ACTION = "appbar_search_action"
        const val MORE_OPTIONS_ACTION = "appbar_more_options_action"
    }

    /**
     * Tags for list-level elements. The three banner tags carry no project_list_ prefix, unlike
     * every other value in this object, so a search by that prefix does not find them.
     */
    object ProjectList {
        const val LOADER = "project_list_loader"
        const val TABS = "project_list_tabs"
        const val PAGER = "project_list_pager"

        const val ON_DEVICE_LIST_HEADER = "project_list_on_device_list_header"
        const val IN_THE_CLOUD_LIST_HEADER = "project_list_in_the_cloud_list_header"
        const val GUEST_PROJECTS_LIST_HEADER = "project_list_guest_projects_list_header"

        const val NO_INTERNET_CONNECTION_BANNER = "no_internet_connection_banner"
        const val LICENSE_BANNER = "license_banner"
        const val DEVICE_STORAGE_BANNER = "device_storage_banner"
        const val EMPTY_STATE = "project_list_empty_state"

        const val ACC_CONTENT = "project_list_acc_content"
        const val IXLEBEX_CONTENT = "project_list_ixlebex_content"

        const val PROJECT_BOTTOM_MENU = "project_list_project_bottom_menu"

        /**
         * Per-row tags for Ixlebex projects; each value starts with ixlebex_project_, which keeps
         * them apart from the Acc row tags below.
         */
        object Ixlebex {
            const val PROJECT_ROOT = "ixlebex_project_root"

            const val PROJECT_NAME = "ixlebex_project_name"
            const val LAST_UPDATED = "ixlebex_project_last_updated"
            const val ROLE = "ixlebex_project_role"
            const val RED_BADGE = "ixlebex_project_red_badge"

            const val MENU_BUTTON = "ixlebex_project_menu_button"
            const val PROJECT_ICON = "ixlebex_project_icon"
            const val PROJECT_LOADER = "ixlebex_project_loader"
        }

        /**
         * Acc and Ixlebex both have PROJECT_ROOT, PROJECT_NAME and MENU_BUTTON. The acc_ and
         * ixlebex_ prefixes keep one finder from matching rows of both lists.
         */
        object Acc {
            const val PROJECT_ROOT = "acc_project_root"
            const val AVAILABLE_BADGE = "acc_project_available_badge"
            const val PROJECT_NAME = "acc_project_name"

            const val MENU_BUTTON = "acc_project_menu_button"
            const val MFA_ICON = "acc_project_mfa_icon"

            const val PROJECT_SIZE = "acc_project_size"
            const val LAST_SYNCED = "acc_project_last_synced"
            const val PENDING_UPLOADS = "acc_project_pending_uploads"
            const val ERRORS = "acc_project_errors"
            const val UPDATE_STATUS_TEXT = "acc_project_update_status_text"
            const val SYNC_BUTTON = "acc_project_sync_button"
            const val CANCEL_SYNC_BUTTON = "acc_project_cancel_sync_button"
            const val VIEW_DOWNLOAD_PROGRESS_BUTTON = "acc_project_view_download_progress_button"
            const val VIEW_ERRORS_BUTTON = "acc_project_view_errors_button"
        }
    }
}
