package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2AttachmentModel

/**
 * Provides access to submittal v2 attachment data.
 */
public interface GGSubmittalV2AttachmentRepository {

    /** Delete all submittal v2 attachment data. */
    public fun deleteAll()

    /** Get a submittal v2 attachment model from it's uid. */
    public fun submittalAttachmentForUid(uid: GGSubmittalAttachmentUid): OneQuery<GGSubmittalV2AttachmentModel>

    /** Return a query over all the currently stored submittal v2 attachments. */
    public fun submittalAttachments(): ListQuery<GGSubmittalV2AttachmentModel>

    /** Returns a query for v2 attachments for a given uid. */
    public fun submittalAttachmentsForItemId(itemId: GGSubmittalItemUid, revision: Int?=null): ListQuery<GGSubmittalV2AttachmentModel>
}
