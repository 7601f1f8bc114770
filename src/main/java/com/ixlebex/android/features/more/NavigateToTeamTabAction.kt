/*
 * Called as a no-argument function, starts TeamActivity from its default intent for the fragment's
 * projectUid.
 */
package com.ixlebex.android.features.more

import android.app.Activity
import com.ixlebex.android.activities.TeamActivity

class NavigateToTeamTabAction(
    private val activity: Activity,
    private val fragment: MoreFragment,
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(TeamActivity.getDefaultIntent(activity, fragment.projectUid))
    }
}
