/*
 * Bundles a list of submittal references with a separate integer count of missing submittals.
 */
package com.ixlebex.android.domain.submittalsgg

data class GGSubmittalListAndMissingCount(
    val submittalList: List<GGSubmittalReferenceModel>,
    val submittalsMissing: Int
)
