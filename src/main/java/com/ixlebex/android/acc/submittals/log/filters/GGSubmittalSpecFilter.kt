/*
 * Spec filter value whose toString shows "identifier - title", leaving the title blank when null.
 */
package com.ixlebex.android.acc.submittals.log.filters

data class GGSubmittalSpecFilter(
    val specIdentifier: String,
    val specTitle: String?
) {
    override fun toString(): String = "$specIdentifier - ${specTitle ?: ""}"
}
