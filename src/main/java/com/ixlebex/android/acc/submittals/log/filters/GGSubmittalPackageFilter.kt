/*
 * Describes one package that a submittal filter can match, keyed by uid, with an optional
 * identifier, spec identifier and title.
 */
package com.ixlebex.android.acc.submittals.log.filters

import android.content.Context
import com.ixlebex.android.submittals.R
import com.ixlebex.pgfoundation.GGSubmittalPackageUid

data class GGSubmittalPackageFilter(
    val packageUid: GGSubmittalPackageUid,
    val packageIdentifier: Int?,
    val packageSpecIdentifier: String?,
    val packageTitle: String?
) {
    /**
     * Fills the string template with the spec identifier, identifier and title, in that order.
     */
    fun getDisplayString(context: Context): String = context.getString(
        R.string.acs_submittals_details_package_text_template,
        packageSpecIdentifier,
        packageIdentifier,
        packageTitle,
    )
}
