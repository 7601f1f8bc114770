/*
 * Lists what started a project sync; LicenseAnalytics maps these, dropping some.
 */
package com.ixlebex.android.domain.analytics

enum class ProjectSyncOrigin {
    SYNC_BUTTON,
    FORCE_REFRESH,
    OPEN_PROJECT_SYNC,
    PROJECT_UPDATE_POPUP,
    DEEP_LINK,
    RETRY_FAILED_SYNC,
    BACKGROUND_SYNC,
    FORMS_POLLING,
    GLOBAL_SYNC,
}
