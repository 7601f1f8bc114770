/*
 * Collects optional launch parameters through chained setters and turns them into an explicit
 * Intent for the class given by LmvActivityClassProvider. Each setter stores its value in a
 * nullable field and returns the same builder. build() then writes only the non-null fields as
 * extras under the LmvBundleKeys names. start() runs build() and hands the Intent to the context.
 * State is mutable, so a reused instance carries earlier values into later launches.
 */
package com.ixlebex.android.components.lmv

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

class LmvIntentBuilder(private val classProvider: LmvActivityClassProvider) {

    /**
     * Null means never set; build() then leaves the matching extra out entirely.
     */
    private var urn: String? = null
    private var lineage: String? = null
    private var guid: String? = null
    private var authToken: String? = null
    /**
     * Boxed so an explicit false can be told apart from unset; false is still written as an extra.
     */
    private var clearCache: Boolean? = null
    private var isOffline: Boolean? = null
    private var offlineDir: String? = null
    private var projectUid: String? = null
    private var documentUid: String? = null
    private var documentTitle: String? = null
    private var backButtonTitle: String? = null
    /**
     * Kept as Long, so the receiver must read this extra back as a long, not an int.
     */
    private var presectedElementId: Long? = null

    fun urn(urn: String) = apply {
        this.urn = urn
    }

    fun lineage(lineage: String) = apply {
        this.lineage = lineage
    }

    fun guid(guid: String) = apply {
        this.guid = guid
    }

    fun authToken(authToken: String) = apply {
        this.authToken = authToken
    }

    fun clearCache(clearCache: Boolean) = apply {
        this.clearCache = clearCache
    }

    fun isOffline(isOffline: Boolean) = apply {
        this.isOffline = isOffline
    }

    fun offlineDir(offlineDir: String) = apply {
        this.offlineDir = offlineDir
    }

    fun projectUid(projectUid: String) = apply {
        this.projectUid = projectUid
    }

    fun documentUid(documentUid: String) = apply {
        this.documentUid = documentUid
    }

    fun documentTitle(title: String) = apply {
        this.documentTitle = title
    }

    fun backButtonTitle(title: String) = apply {
        this.backButtonTitle = title
    }

    fun preselectedElementId(id: Long) = apply {
        this.presectedElementId = id
    }

    /**
     * Fetched from the provider on every access, so build() uses whatever class it returns at that
     * moment.
     */
    private val activityClass: Class<out FragmentActivity>
        get() = classProvider.lmvActivityClass

    fun build(context: Context): Intent {
        return Intent(context, activityClass).apply {
            urn?.let { putExtra(LmvBundleKeys.INTENT_URN, it) }
            lineage?.let { putExtra(LmvBundleKeys.INTENT_LINEAGE, it) }
            guid?.let { putExtra(LmvBundleKeys.INTENT_GUID, it) }
            authToken?.let { putExtra(LmvBundleKeys.INTENT_AUTH_TOKEN, it) }
            clearCache?.let { putExtra(LmvBundleKeys.INTENT_CLEAR_CACHE, it) }
            // The viewer expects the inverted flag under this key
            isOffline?.let { putExtra(LmvBundleKeys.INTENT_IS_LMV_OFFLINE, !it) }
            offlineDir?.let { putExtra(LmvBundleKeys.INTENT_OFFLINE_DIR, it) }
            projectUid?.let { putExtra(LmvBundleKeys.INTENT_PROJECT_UID, it) }
            documentUid?.let { putExtra(LmvBundleKeys.INTENT_DOCUMENT_UID, it) }
            documentTitle?.let { putExtra(LmvBundleKeys.INTENT_DOCUMENT_TITLE, it) }
            backButtonTitle?.let { putExtra(LmvBundleKeys.INTENT_BACK_BUTTON_TITLE, it) }
            presectedElementId?.let { putExtra(LmvBundleKeys.INTENT_PRE_SELECT_ELEMENT_ID, it) }
        }
    }

    /**
     * Builds a fresh Intent on each call, so setters used afterwards affect only later launches.
     */
    fun start(context: Context) =
        build(context).run(context::startActivity)
}
