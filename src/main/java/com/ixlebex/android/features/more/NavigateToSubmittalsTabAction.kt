/*
 * Called as a no-argument function, starts SubmittalLogActivity with an intent built for the
 * fragment's projectUid.
 */
package com.ixlebex.android.features.more

import android.app.Activity
import com.ixlebex.android.features.submittals.log.SubmittalLogActivity

class NavigateToSubmittalsTabAction(
    private val activity: Activity,
    private val fragment: MoreFragment
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(SubmittalLogActivity.intent(activity, fragment.projectUid))
    }
}
