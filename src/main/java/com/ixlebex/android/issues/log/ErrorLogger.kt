/*
 * Logs each throwable passed to it at error level through Timber.
 */
package com.ixlebex.android.issues.log

import timber.log.Timber

internal class ErrorLogger : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    Timber.e(throwable)
  }

}
