/*
 * Logs name push failures through Timber at error level, with no message.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import timber.log.Timber

internal class PushFormNameErrorLogger(private val receiver: Timber.Forest) :
    (Throwable) -> Unit by { e -> receiver.e(e) }
