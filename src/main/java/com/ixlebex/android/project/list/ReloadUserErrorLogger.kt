/*
 * Error handler that logs a failed user reload as a warning with its throwable.
 */
package com.ixlebex.android.project.list

import timber.log.Timber

internal object ReloadUserErrorLogger: (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.w(e, "User reload Failed")
    }
}
