/*
 * Logs a Throwable at error level by delegating invoke to receiver::e.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import timber.log.Timber

internal class PdfFormInstanceErrorLogger(private val receiver: Timber.Forest) : (Throwable) -> Unit by receiver::e
