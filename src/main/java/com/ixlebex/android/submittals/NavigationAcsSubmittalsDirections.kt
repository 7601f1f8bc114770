/*
 * Builds navigation directions for the submittals master-details action: the factory wraps its
 * four optional arguments in a NavDirections whose Bundle is rebuilt on each read of arguments,
 * under fixed string keys the destination reads back.
 */
package com.ixlebex.android.submittals

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion factory as the only way to get directions.
 */
class NavigationAcsSubmittalsDirections private constructor() {

    private data class AcsSubmittalsActionMasterDetails(
            val submittalUid: String? = null,
            val deeplinkUid: String? = null,
            val initialFilterType: String? = null,
            val initialFilterOverdue: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.acs_submittals_action_master_details
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("submittalUid", submittalUid)
                putString("deeplinkUid", deeplinkUid)
                putString("initialFilterType", initialFilterType)
                putBoolean("initialFilterOverdue", initialFilterOverdue)
            }
    }

    companion object {
        fun acsSubmittalsActionMasterDetails(
                submittalUid: String? = null,
                deeplinkUid: String? = null,
                initialFilterType: String? = null,
                initialFilterOverdue: Boolean = false
        ): NavDirections = AcsSubmittalsActionMasterDetails(submittalUid, deeplinkUid, initialFilterType, initialFilterOverdue)
    }
}
