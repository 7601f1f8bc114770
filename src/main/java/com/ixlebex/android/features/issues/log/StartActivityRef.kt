/*
 * Starts an activity for an Intent; the receiver must be TaskListBatchEditDialogFragment, or the
 * cast throws.
 */
package com.ixlebex.android.features.issues.log

import android.content.Intent

class StartActivityRef(private val receiver: Any) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        (receiver as TaskListBatchEditDialogFragment).startActivity(intent)
    }
}
