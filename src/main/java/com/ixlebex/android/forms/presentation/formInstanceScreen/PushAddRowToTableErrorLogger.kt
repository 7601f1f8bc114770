/*
 * Logs add-row push failures as Timber error entries, without a message.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import timber.log.Timber

internal class PushAddRowToTableErrorLogger(private val receiver: Timber.Forest) :
    (Throwable) -> Unit by { e -> receiver.e(e) }
