/*
 * Error callback that logs each received throwable at error level through the injected Timber
 * forest.
 */
package com.ixlebex.android.fieldreports.references.itemlevel

import timber.log.Timber

internal class FormItemLevelReferencesFragmentHandleTypeName2(
    private val forest: Timber.Forest
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        forest.e(throwable)
    }
}
