/*
 * Logs the received throwable at error level through the given Timber forest.
 */
package com.ixlebex.android.fieldreports.instanceV2

import timber.log.Timber

internal class HandleIssueRefUpdatesErrorLogger(val forest: Timber.Forest) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = forest.e(throwable)
}
