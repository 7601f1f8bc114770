/*
 * Logs any Throwable at error level through the injected Timber forest.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import timber.log.Timber

class UpdateAssigneeUidErrorLogger(
    private val forest: Timber.Forest
): (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        forest.e(e)
    }
}
