package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalAttachmentModel

/**
 * Provides access to submittal attachment data.
 */
public interface GGSubmittalAttachmentRepository {
    /** Delete all submittal v1 attachment data. */
    public fun deleteAll()

    /** Get a submittal v1 attachment model from it's uid. */
    public fun submittalAttachmentForUid(uid: GGSubmittalAttachmentUid): OneQuery<GGSubmittalAttachmentModel>

    /** Return a query over all the currently stored submittal v1 attachments. */
    public fun submittalAttachments(): ListQuery<GGSubmittalAttachmentModel>

    /** Returns a query for v1 attachments for a given uid. */
    public fun submittalAttachmentsForItemId(itemId: GGSubmittalItemUid, revision: Int?=null): ListQuery<GGSubmittalAttachmentModel>
}
