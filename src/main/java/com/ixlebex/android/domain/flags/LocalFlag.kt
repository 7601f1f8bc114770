/*
 * On/off values fixed per constant at compile time and read back through isEnabled(). Changing a
 * flag's state means editing its constructor argument here, since the enum offers no setter.
 */
package com.ixlebex.android.domain.flags

/**
 * Locally defined feature flags.
 *
 * @param enabled defines the enabled state for the flag
 */
enum class LocalFlag(private val enabled: Boolean) {
    NIGHT_MODE(false),
    ENABLE_PROJECT_SYNC_ERROR_AND_PERMISSION_CASCADING(true),

    ENABLE_DEV_DB(false),
    ENABLE_ISSUES_TYPE_SEARCH(false),
    ENABLE_ISSUES_FIELDS_COMPOSE(false),
    ENABLE_MEETING_EDIT_ATTENDEES(false),
    ENABLE_MEETING_RICH_TEXT_EDITING(false),
    ENABLE_BIM_MODEL_SYNC_DEBUG_UI(false),
    ENABLE_IAP_INDICATOR(false),

    // [START] elephant features
    ELEPHANT_VIEW_DESIGN_FILES(false),
    ELEPHANT_VIEW_PDF_FILES(false),
    ELEPHANT_VIEW_SHEETS(false),
    ELEPHANT_SIMULATE_CRASH_BUTTON(false),
    ELEPHANT_USE_MARKUPS_JSON(false),
    ELEPHANT_DISPLAY_3D_PINS(false),
    ELEPHANT_CREATE_PINS(false),
    ELEPHANT_SHOW_ISSUES_LIST(false),
    // [END]

    RFI_MR_V3(true),

    RFI_TYPE_ENHANCEMENT(true),
    RFI_OR_ATTACHMENTS(true),
    ENABLE_FOLDER_PERMISSION_UI(false),

    ENABLE_LOCATIONS_TAB(true),

    ENABLE_ACS_FRAGMENT_NAVIGATION(false),

    SYNC_AGGREGATES(false),

    LOGCAT_ANALYTICS_PROPERTIES(false),

    SHEETS_COLLECTION_LIST(false),

    EXPIRED_SUBSCRIPTION(false),
    EXPIRING_SUBSCRIPTION(false),
    SHEET_LIMIT_EXCEEDED_SUBSCRIPTION(false),
    TRIAL_SUBSCRIPTION(false),

    ENABLE_FILES_DOWNDLOAD_DEBUG_UI(false),

    SPECS_LIST(false),

    ENABLE_CORRESPONDENCE(false),

    CAMERA_ENABLE_NEW_TAKE_PHOTO_FLOW(true),

    ENABLE_SHEETS_LOAD_TIME_RECORD(false),

    FORMS_TEST_UI(false),

    ENABLE_IN_PROJECT_SYNC_BUTTON(false),
    ENABLE_CUSTOM_ATTRIBUTES_IN_FILES(false),
    /**
     * The semicolon ends the constant list so that the member function below can follow.
     */
    ;

    /**
     * Returns the value passed to this constant's constructor, so the result is the same for the
     * life of the process.
     */
    fun isEnabled() = enabled
}
