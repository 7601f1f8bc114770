/*
 * Starts RfiV2LogActivity for the fragment's project when invoked; UUID.fromString throws
 * IllegalArgumentException on a projectUid that is not a UUID.
 */
package com.ixlebex.android.features.more

import android.app.Activity
import com.ixlebex.android.features.rfiv2.log.RfiV2LogActivity
import java.util.UUID

class NavigateToRfiTabAction(
    private val activity: Activity,
    private val fragment: MoreFragment
) : () -> Unit {
    override fun invoke() {
        val projectUid = UUID.fromString(fragment.projectUid)
        activity.startActivity(RfiV2LogActivity.intent(activity, projectUid))
    }
}
