/*
 * Exposes a list query of document uids for submittal file groups.
 */
package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery

interface SubmittalFileGroupRepository {

    fun documents(): ListQuery<DocumentUid>
}
