/*
 * Reports whether the fragment's Elephant context is valid, reading it afresh on each call.
 */
package com.ixlebex.android.sheets

internal class BetaBannerValidityCheck(private val fragment: AcsSheetFragment) : () -> Boolean {
    override fun invoke() = fragment.elephantContext.get().isValid
}
