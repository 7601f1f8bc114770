/*
 * Logs a failure from sending sections back to editors to Timber's error log.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import timber.log.Timber

internal object SendSectionsBackToEditorsErrorHandler : (Throwable?) -> Unit {
  override fun invoke(it: Throwable?) {
    Timber.e(it)
    FormInstanceMobius.Action.OnError(it!!)
  }
}
