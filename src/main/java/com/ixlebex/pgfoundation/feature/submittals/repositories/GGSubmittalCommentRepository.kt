package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.GGSubmittalCommentUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCommentModel

/**
 * Provides access to submittal comment data.
 */
public interface GGSubmittalCommentRepository {
    /** Delete all submittal v1 comment data. */
    public fun deleteAll()

    /** Get a submittal v1 comment model from it's uid. */
    public fun submittalCommentForUid(uid: GGSubmittalCommentUid): OneQuery<GGSubmittalCommentModel>

    /** Return a query over all the currently stored submittal v1 comments. */
    public fun submittalComments(): ListQuery<GGSubmittalCommentModel>
}
