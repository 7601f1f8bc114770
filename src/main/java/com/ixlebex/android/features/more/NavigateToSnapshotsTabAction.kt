/*
 * Called as a no-argument function, starts SnapshotActivity with its launch intent for the
 * fragment's projectUid.
 */
package com.ixlebex.android.features.more

import android.app.Activity
import com.ixlebex.android.features.snapshots.SnapshotActivity

class NavigateToSnapshotsTabAction(
    private val activity: Activity,
    private val fragment: MoreFragment,
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(SnapshotActivity.getLaunchIntent(activity, fragment.projectUid))
    }
}
