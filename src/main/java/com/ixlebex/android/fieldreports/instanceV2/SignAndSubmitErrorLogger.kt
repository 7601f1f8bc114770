/*
 * Sends any Throwable it is given to Timber's error log, through Timber.Forest::e.
 */
package com.ixlebex.android.fieldreports.instanceV2

import timber.log.Timber

class SignAndSubmitErrorLogger : (Throwable) -> Unit by Timber.Forest::e
