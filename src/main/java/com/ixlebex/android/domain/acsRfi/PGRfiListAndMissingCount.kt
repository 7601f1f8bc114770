/*
 * Pairs an RFI list with an integer count of missing RFIs.
 */
package com.ixlebex.android.domain.acsRfi

data class PGRfiListAndMissingCount(
    val rfiList: List<PGRfiListModel>,
    val rfisMissing: Int
)
