/*
 * Declares RFI blob queries: a count, a list of hidden-file error uids and a list of hidden-file
 * URNs.
 */
package com.ixlebex.pgfoundation.sync.repositories

import com.ixlebex.pgfoundation.RfiHiddenFileErrorUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery

interface RfiBlobRepository {
    fun rfiCount(): OneQuery<Long>
    fun getRfiHiddenFileErrorUrns(): ListQuery<RfiHiddenFileErrorUid>
    /**
     * Returns plain strings, unlike the typed uids above.
     */
    fun getRfiHiddenFileUrns(): ListQuery<String>
}
