/*
 * Sets the issues toast container to GONE, or does nothing when it is null.
 */
package com.ixlebex.android.sheets

import android.view.View

internal class HideIssuesToastAction(private val fragment: AcsSheetFragment) : () -> Unit {
    override fun invoke() {
        fragment.issuesToastContainer?.visibility = View.GONE
    }
}
