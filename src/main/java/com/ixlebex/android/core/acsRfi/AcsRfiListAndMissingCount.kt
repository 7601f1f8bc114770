/*
 * Holds a list of RFI list models together with an Int count of missing RFIs.
 */
package com.ixlebex.android.core.acsRfi

import com.ixlebex.android.domain.acsRfi.PGRfiListModel

class AcsRfiListAndMissingCount(
        val rfiList: List<PGRfiListModel>,
        val missingRfis: Int)
