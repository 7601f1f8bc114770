/*
 * Logs any throwable from the poll delay at Timber's error level.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import timber.log.Timber

internal class PollDelayErrorLogger(private val receiver: Timber.Forest) :
    (Throwable) -> Unit by { e -> receiver.e(e) }
