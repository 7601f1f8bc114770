/*
 * Logs due date push failures to Timber as error entries.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import timber.log.Timber

internal class PushFormDueDateErrorLogger(private val receiver: Timber.Forest) :
    (Throwable) -> Unit by { e -> receiver.e(e) }
