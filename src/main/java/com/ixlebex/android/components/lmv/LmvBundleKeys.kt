/*
 * Holds the string keys under which LmvIntentBuilder writes its extras into the launch Intent, so
 * the receiving activity must read them with the same literals.
 */
package com.ixlebex.android.components.lmv

/**
 * Intent and bundle keys for the launchable LMV activity.
 */
object LmvBundleKeys {
    // LMV VIEWER ACTIVITY
    const val INTENT_URN = "com.evrinex.lmv.viewer.activities.LmvViewerActivity.urn"
    const val INTENT_GUID = "com.evrinex.lmv.viewer.activities.LmvViewerActivity.guid"
    const val INTENT_LINEAGE = "com.evrinex.lmv.viewer.activities.LmvViewerActivity.lineage"
    const val INTENT_AUTH_TOKEN = "com.evrinex.lmv.viewer.activities.LmvViewerActivity.token-auth1"
    const val INTENT_CLEAR_CACHE = "com.evrinex.lmv.viewer.activities.LmvViewerActivity.clear-cache"
    const val INTENT_OFFLINE_DIR = "com.evrinex.lmv.viewer.activities.LmvViewerActivity.offline-dir"
    /**
     * LmvIntentBuilder stores the negation of its isOffline setting here, so isOffline(true)
     * arrives as false under this key.
     */
    const val INTENT_IS_LMV_OFFLINE = "com.evrinex.lmv.viewer.activities.LmvViewerActivity.is-offline"

    // TARGET ACTIVITY
    const val INTENT_PROJECT_UID = "project_uid"
    /**
     * Unlike the viewer keys above, these are bare names with no package prefix, so readers must
     * use exactly these literals.
     */
    const val INTENT_DOCUMENT_UID = "document_uid"
    const val INTENT_DOCUMENT_TITLE = "document_title"
    const val INTENT_BACK_BUTTON_TITLE = "back_button_title"
    const val INTENT_PRE_SELECT_ELEMENT_ID = "pre_selected_element_id"
}
