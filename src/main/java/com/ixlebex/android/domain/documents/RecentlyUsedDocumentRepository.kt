/*
 * Records document usage by forwarding uids to a foundation-level recent-activity repository.
 */
package com.ixlebex.android.domain.documents

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedDocumentModelRepository

class RecentlyUsedDocumentRepository constructor(
  private val getPgfRecentlyUsedDocumentModelRepository: () -> RecentlyUsedDocumentModelRepository
) {

  /**
   * Mark a document as used by user.
   */
  fun markUsed(uid: String) {
    // The supplier is invoked on every call, so the repository is fetched each time rather than
    // held.
    getPgfRecentlyUsedDocumentModelRepository()
        .markUsed(DocumentUid(uid))
  }
}
