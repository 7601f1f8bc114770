/*
 * Logs any throwable at info level through Timber, then ignores it.
 */
package com.ixlebex.android.fragments

import timber.log.Timber

private object SheetsFragmentRefreshProjectUpdateStateError :
  Function1<Throwable, Unit> by { e -> Timber.i(e) }
