/*
 * Logs each Throwable it receives at error level through the given Timber Forest, then returns
 * Unit.
 */
package com.ixlebex.android.fieldreports.instanceV2

import timber.log.Timber

internal class BindDocumentReferencePickerEvents1ErrorLogger4(
    private val forest: Timber.Forest
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) = forest.e(e)
}
