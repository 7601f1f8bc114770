/*
 * Declares one lookup that takes a collection of URNs and returns a list of URNs.
 */
package com.ixlebex.pgfoundation.sync.repositories

import com.ixlebex.pgfoundation.domain.models.URN

interface DocumentBlobRepository {

    fun fetchDocumentsByUrns(uids: Collection<URN>) : List<URN>
}
