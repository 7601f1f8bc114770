/*
 * Records when a document, identified by its uid, was last used, as an immutable value.
 */
package com.ixlebex.pgfoundation.models.recentactivity

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class RecentlyUsedDocumentModel(
    val uid: DocumentUid,
    val lastUsedOn: AbsoluteDateTime
)
