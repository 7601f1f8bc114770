/*
 * Error callback that accepts any Throwable and returns Unit without logging or rethrowing it.
 */
package com.ixlebex.android.fieldreports

internal object FetchInstanceSizeBytesErrorIgnorer : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // ignored
    }
}
