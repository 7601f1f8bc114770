/*
 * Creates the navigation directions for the RFI master-details action, putting a required project
 * uid and optional filters into a Bundle. Both the class and its data class are private, so the
 * companion factory is the only way to get an instance. That factory returns the plain
 * NavDirections interface.
 */
package com.ixlebex.android

import android.os.Bundle
import androidx.navigation.NavDirections

class NavigationAcsRfiDirections private constructor() {
    private data class AcsRfiActionMasterDetails(
        val projectUid: String,
        val rfiReferenceUid: String? = null,
        val deeplinkUid: String? = null,
        val source: String? = null,
        val initialFilterType: String? = null,
        val initialFilterOverdue: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.acs_rfi_action_master_details

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read. A null optional string is still written
                // under its key, with a null value.
                val result = Bundle()
                // The keys are written exactly as they appear here, mixing camelCase and
                // snake_case, so the receiving side has to read the same spellings.
                result.putString("projectUid", this.projectUid)
                result.putString("rfi_reference_uid", this.rfiReferenceUid)
                result.putString("deeplink_uid", this.deeplinkUid)
                result.putString("source", this.source)
                result.putString("initialFilterType", this.initialFilterType)
                // When the caller does not set it, this defaults to false.
                result.putBoolean("initialFilterOverdue", this.initialFilterOverdue)
                return result
            }
    }

    companion object {
        fun acsRfiActionMasterDetails(
            projectUid: String,
            rfiReferenceUid: String? = null,
            deeplinkUid: String? = null,
            source: String? = null,
            initialFilterType: String? = null,
            initialFilterOverdue: Boolean = false
        ): NavDirections =
                AcsRfiActionMasterDetails(
                    projectUid,
                    rfiReferenceUid,
                    deeplinkUid,
                    source,
                    initialFilterType,
                    initialFilterOverdue
                )
    }
}
