/*
 * Hosts the navigation graph that shows one RFI's details, inside the project given by its launch
 * intent. The companion builds that intent, and the lazy properties read the same extras back, so
 * the keys in both places must match. startDestinationArgs then passes the values on to the
 * graph's start destination under its own keys.
 */
package com.ixlebex.android.ggrfi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseNavHostActivity
import com.ixlebex.pgfoundation.ProjectUid
import kotlin.jvm.JvmStatic

class AcsRfiDetailsActivity : BaseNavHostActivity() {

    companion object {

        @JvmStatic
        fun rfiReferencePickedIntent(
            context: Context,
            projectUid: String,
            rfiUid: String,
            origin: NavigationSource
        ): Intent {
            return Intent(context, AcsRfiDetailsActivity::class.java)
                .putExtra("ARG_PROJECT_UID", projectUid)
                .putExtra("ARG_GG_RFI_UID", rfiUid)
                .putExtra("ORIGIN", origin.name)
                .putExtra("ARG_SHOW_BACK_BOOLEAN_RES", 0)
        }
    }

    /**
     * This is read lazily on first use. The !! throws if the activity was started without this
     * extra, so launch it through rfiReferencePickedIntent.
     */
    private val projectUid: ProjectUid by lazy {
        ProjectUid(intent.getStringExtra("ARG_PROJECT_UID")!!)
    }

    private val rfiId: String by lazy {
        intent.getStringExtra("ARG_GG_RFI_UID")!!
    }

    /**
     * This holds the NavigationSource enum name as written by rfiReferencePickedIntent, not the
     * enum itself.
     */
    private val origin: String by lazy {
        intent.getStringExtra("ORIGIN")!!
    }

    override val projectUidArg: ProjectUid get() = projectUid

    override fun childNavGraphId() = R.id.navigation_acs_rfi_details

    /**
     * This maps the intent extras onto the argument names given to the start destination. Building
     * this bundle forces all three lazy reads, so a missing extra fails here.
     */
    override fun startDestinationArgs() = bundleOf(
        "projectUid" to projectUid.uidString,
        "rfi_reference_uid" to rfiId,
        "origin" to origin
    )
}
