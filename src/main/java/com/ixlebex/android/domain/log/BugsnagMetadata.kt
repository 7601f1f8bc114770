/*
 * Holds compile-time string constants that name Bugsnag metadata sections and the keys inside
 * them, so every writer of report metadata uses the same spelling. There is no state or behavior,
 * and which key belongs to which section follows only from naming and placement; nothing checks
 * the pairing.
 */
package com.ixlebex.android.domain.log

/**
 * Section and key names for metadata attached to Bugsnag reports.
 */
object BugsnagMetadata {
    /**
     * Because each is a const val, its literal is inlined into callers at compile time, so a
     * changed value only reaches code that is rebuilt.
     */
    const val SECTION_HTTP = "HTTP"
    const val KEY_HOST = "host"
    const val KEY_METHOD = "method"
    const val KEY_URL = "url"
    const val KEY_RESPONSE_CODE = "responseCode"
    const val KEY_RESPONSE_MESSAGE = "responseMessage"
    const val KEY_RESPONSE_HEADERS = "responseHeaders"
    const val KEY_RESPONSE_BODY = "responseBody"

    const val SECTION_PUSH_ITEM = "PushItem"

    const val SECTION_USER = "User"
    const val SECTION_USER_GLOBAL_RESPONSES = "User Global Responses"

    /**
     * Values mix spaced labels and camelCase words, and Bugsnag matches keys by exact string, so
     * renaming one splits old and new reports across two keys.
     */
    const val SECTION_USER_KEY_LINCESES = "Licenses Response"
    const val SECTION_USER_KEY_OXYGEN_UID = "oxygenUid"
    const val SECTION_USER_KEY_OXYGEN_ANALYTICS_ID = "oxygenAnalyticsId"
    const val SECTION_USER_KEY_USER_FLAGS = "userFlags"
    const val SECTION_USER_KEY_APP_MODE = "App Mode"
    const val SECTION_USER_KEY_SUBSCRIPTIONS = "Subscriptions Response"

    const val SECTION_PROJECT = "Project"
    const val SECTION_PROJECT_LAST_SHEET_UID = "lastSheetUid"
    const val SECTION_PROJECT_KEY_PROJECT_FLAGS = "projectFlags"
    const val SECTION_PROJECT_KEY_PROJECT_MODE = "Project Mode"
    const val SECTION_PROJECT_KEY_LAST_PROJECT_UID = "Project UID"
    const val SECTION_PROJECT_KEY_LAST_ROLE = "lastProjectRole"
    const val SECTION_PROJECT_KEY_LAST_SHEET_UID = "lastSheetUid"

    const val SECTION_DEVICE = "Device"
    const val SECTION_DEVICE_KEY_STORAGE_TYPE = "Storage Type"
    const val SECTION_DEVICE_KEY_SD_AVAILABLE = "isSdCardAvailable"
    const val SECTION_DEVICE_KEY_AVAILABLE_BYTES = "totalAvailableBytes"

    const val SECTION_ELEPHANT_VIEWER = "Elephant Viewer"
    const val SECTION_ELEPHANT_VIEWER_KEY_IS_SHEETS_BETA_ENABLED = "isSheetsBetaEnabled"
    const val SECTION_ELEPHANT_VIEWER_KEY_IS_FILES_BETA_ENABLED = "isFilesBetaEnabled"
    const val SECTION_ELEPHANT_VIEWER_KEY_IS_SHEETS_BETA_OPENED = "isSheetsBetaOpened"
    const val SECTION_ELEPHANT_VIEWER_KEY_IS_FILES_BETA_OPENED = "isFilesBetaOpened"
    const val SECTION_ELEPHANT_VIEWER_VULKAN_DEVICE_NAME = "vulkanDeviceName"
    const val SECTION_ELEPHANT_VIEWER_VULKAN_DEVICE_ID = "vulkanDeviceId"
    const val SECTION_ELEPHANT_VIEWER_VULKAN_VENDOR_ID = "vulkanVendorId"
    const val SECTION_ELEPHANT_VIEWER_VULKAN_MAJOR_VERSION = "vulkanMajorVersion"
    const val SECTION_ELEPHANT_VIEWER_VULKAN_MINOR_VERSION = "vulkanMinorVersion"

    const val SECTION_PUG = "PUG"
    const val SECTION_PUG_KEY_PUG_FILENAME = "pugFilename"

    const val SECTION_LOGS = "Logs"
    /**
     * The two Timber keys have different text, so both entries can sit in one section without
     * overwriting each other.
     */
    const val SECTION_LOGS_KEY_TIMBER_D = "Timber.d/i/w/e logs"
    const val SECTION_LOGS_KEY_TIMBER_W_E = "Timber.w/e logs"

    const val SECTION_LOGS_KEY_TIMBER_MESSAGE = "Timber message"
    /**
     * These push and sync keys carry no section prefix, so the section they are written under is
     * left to the caller.
     */
    const val KEY_FAILED_PUSH_OPERATIONS = "pushOperationsFailed"
    const val KEY_NUM_FAILED_PUSH_OPERATIONS = "pushOperationsNumFailed"
    const val KEY_NUM_TOTAL_PUSH_OPERATIONS = "pushOperationsNumTotal"

    const val KEY_IS_FULL_PROJECT_SYNC = "isFullProjectSync"
    const val KEY_IS_PROJECT_SYNCING = "isProjectSyncing"
}
