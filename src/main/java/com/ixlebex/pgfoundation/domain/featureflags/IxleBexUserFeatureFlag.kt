/*
 * Lists the app's user-level feature flags as enum constants, each carrying the remote flag name
 * it is looked up by and a shared project name. Callers get the lookup key through
 * booleanFlagName, which first asks legacyBooleanFlagName for a platform-prefixed form built from
 * PlatformFeatureFlagSettings.platformFeatureFlagPrefix and otherwise falls back to flagName. The
 * companion exposes every constant and the resulting list of keys, so a new constant is included
 * automatically. Giving a new constant a prefix needs a matching branch in legacyBooleanFlagName.
 */
package com.ixlebex.pgfoundation.domain.featureflags

enum class IxleBexUserFeatureFlag(
    override val flagName: String
): UserFeatureFlag {
    ANDROID_PUSH_QUEUE_WORKER(flagName = "push-queue-worker-on-android"),
    ANDROID_NOISY_BUGSNAGS_ENABLED(flagName = "android_noisy_bugsnags_enabled"),

    BUILD_3D_MODEL_VIEWER(flagName = "build_3d_model_viewer"),
    BUILD_OFFLINE_MODELS(flagName = "build_offline_models_v2"),
    DISABLE_AUTOMATIC_SSL_NETWORK_RETRIES(flagName = "disable_automatic_ssl_network_retries"),
    DISABLE_PHOTO_COMPRESSION(flagName = "svn_disable_photo_compression"),
    ENABLE_NOISY_4XX(flagName = "enable_noisy_4xx"),
    GUEST_LICENSE_PROJECT_LOCKOUT_KILL_SWITCH("guest_license_project_lockout_killswitch"),
    LOW_DEVICE_STORAGE_BANNER(flagName = "low_device_storage_banner"),
    PROJECT_HUB(flagName = "project_hub"),
    BIM_MODEL_SYNC_DEBUG_UI(flagName = "bim_model_sync_debug_ui"),
    ANDROID_VULKAN_ANALYTICS(flagName = "vulkan-analytics"),
    SYNC_PLAN(flagName = "sync_plan_2"),
    USER_DEBUG_MODE(flagName = "user_debug_mode"),
    SYNC_IXLEBEX_SHEET_TEXT_FROM_CAPI("sync_ixlebex_sheet_text_from_capi"),
    BUILD_NEW_FILES_UI("build_new_files_ui"),
    SEND_BUGSNAG_VIEW_CONTROLLER_MEMORY_LEAK("view_controller_memory_leak"),
    PHOTO_TIME_BASED_DOWNLOAD_OPTIONS("photo_time_based_download_options"),

    PHOTO_THUMBNAIL_IMPROVEMENTS_V1("photo_thumbnail_improvements_v1"),

    SVN_PHOTO_GALLERY_ACCESS("svn-photo-gallery-access"),

    ASSET_MARKUP_SHAREDVM("asset_markup_sharedvm"),

    ASSET_FTS_IN_DOWNLOAD_OPTIONS("assets_enable_fts_in_download_options"),

    IOS_SETTINGS_PAGE("acc_ios_settings_page"),

    LOG_BUGSNAG_EVENTS_WITH_IMPROVED_CONCURRENCY("log_bugsnag_events_with_improved_concurrency"),

    SHOW_DOWNLOAD_OPTIONS_FOR_REMOTE_PROJECTS("show_download_options_for_remote_projects"),

    FETCH_USER_INFO_ONLY_ON_APP_FOREGROUND("fetch_user_info_only_on_app_foreground"),

    DELETE_ACCOUNT_OPEN_EXTERNAL_SAFARI("delete-account-open-external-safari"),

    FORMS_BUILD_STATUS_CHECK("forms-build-status-check"),

    PROJECT_AQUA("project-aqua"),
    PROJECT_AQUA_DISABLED("project-aqua-disabled"),
    UI_CLIENTS_API("ui-clients-api"),

    PROJECTS_MFA_ENABLED("projects-mfa-enabled"),

    PHOTOS_RESTRICTED_ENTITLEMENT("photos-restricted-entitlement"),

    SHOW_IN_PROJECT_SYNC_STATUS("show-in-project-sync-status"),

    LOG_DATADOG_DEVICE_ANALYTICS("log_datadog_device_analytics"),

    // background sync entities
    BACKGROUND_SYNC("background_sync"),
    BACKGROUND_SYNC_SUPPORTS_OPEN_PROJECT("background_sync_supports_open_project"),
    DISABLE_BACKGROUND_SYNC("disable_background_sync"),

    LOG_DATADOG_DISK_SPACE_USED_BY_APP("log_datadog_disk_space_used_by_app"),

    REFERENCES_AND_ATTACHMENTS_DOWNLOAD_OPTIONS("references_and_attachments_download_options"),

    BACKGROUND_SYNC_TEST_MODE("background_sync_test_mode"),
    BACKGROUND_SYNC_TEST_MODE_FORCE_INSUFFICENT_STORAGE_ERROR_MESSAGE("background_sync_test_mode_force_insufficent_storage_error_message"),

    // Forms
    SHOW_FORMS_REFERENCES_AND_ATTACHMENTS_DOWNLOAD_OPTION("show_forms_references_and_attachments_download_option"),

    IN_PROJECT_SYNC("in_project_sync");

    companion object {
        /**
         * entries is in declaration order, so this list and toFlagNames follow the order in which
         * the constants are written above.
         */
        fun allCases(): List<IxleBexUserFeatureFlag> = entries

        /**
         * Uses booleanFlagName rather than flagName, so prefixed constants appear here in their
         * prefixed form: PROJECT_HUB yields android_project_hub, while PROJECT_AQUA yields
         * project-aqua.
         */
        fun toFlagNames(): List<String> = allCases().map { flag -> flag.booleanFlagName() }
    }

    /**
     * This is not a constructor parameter, so every constant reports the same project name.
     */
    override val projectName: String = "IXLEBEX_Ixlebex"

    /**
     * Key for reading this flag as a boolean: the prefixed name where one is defined, otherwise
     * the plain flagName.
     */
    fun booleanFlagName(): String {
        return legacyBooleanFlagName() ?: this.flagName
    }

    private fun legacyBooleanFlagName(): String? {
        val prefix = PlatformFeatureFlagSettings.platformFeatureFlagPrefix

        // Only the constants listed below get a prefixed name; any other constant, including ones
        // added later, falls to the else branch and returns null.
        return when (this) {
            // Joins prefix and flagName with an underscore, giving android_build_3d_model_viewer;
            // for BUILD_OFFLINE_MODELS the same join gives android_build_offline_models_v2.
            BUILD_3D_MODEL_VIEWER -> listOf(prefix, flagName).joinToString("_")
            BUILD_OFFLINE_MODELS -> listOf(prefix, flagName).joinToString("_")
            // The literal equals this constant's flagName, so the key is
            // android_disable_automatic_ssl_network_retries; changing flagName alone would not
            // change this key.
            DISABLE_AUTOMATIC_SSL_NETWORK_RETRIES -> listOf(
                prefix,
                "disable_automatic_ssl_network_retries"
            ).joinToString("_")
            ENABLE_NOISY_4XX -> listOf(prefix, "enable_noisy_4xx").joinToString("_")

            GUEST_LICENSE_PROJECT_LOCKOUT_KILL_SWITCH -> listOf(
                prefix,
                "guest_license_project_lockout_killswitch"
            ).joinToString("_")
            LOW_DEVICE_STORAGE_BANNER -> listOf(prefix, flagName).joinToString("_")
            PROJECT_HUB -> listOf(prefix, "project_hub").joinToString("_")
            // Joined with a hyphen instead of an underscore, giving android-vulkan-analytics.
            ANDROID_VULKAN_ANALYTICS -> listOf(prefix, flagName).joinToString("-")
            SYNC_PLAN -> listOf(prefix, "sync_plan_2").joinToString("_")
            SYNC_IXLEBEX_SHEET_TEXT_FROM_CAPI -> listOf(prefix, flagName).joinToString("_")
            USER_DEBUG_MODE -> listOf(prefix, "user_debug_mode").joinToString("_")
            BUILD_NEW_FILES_UI -> listOf(prefix, flagName).joinToString("_")
            SEND_BUGSNAG_VIEW_CONTROLLER_MEMORY_LEAK -> listOf(prefix, flagName).joinToString("_")
            else -> null
        }
    }
}
