/*
 * Logs description push errors at Timber's error level, without a message.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import timber.log.Timber

internal class PushFormDescriptionErrorLogger(private val receiver: Timber.Forest) :
    (Throwable) -> Unit by { e -> receiver.e(e) }
