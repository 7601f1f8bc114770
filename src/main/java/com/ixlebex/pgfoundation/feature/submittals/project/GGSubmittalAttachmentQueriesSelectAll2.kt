/*
 * Builds a GGSubmittalAttachment from the 22 decoded column values, using the same parameter types
 * and order as the mapper that SelectAll1 accepts.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

import kotlin.jvm.functions.Function22

internal object GGSubmittalAttachmentQueriesSelectAll2 : Function22<GGSubmittalAttachmentUid, GGSubmittalItemUid?, String, Boolean, String?, String?, String?, String?, Int?, String?, Boolean, Int?, String?, String?, String?, String?, String?, String?, AbsoluteDateTime?, AbsoluteDateTime?, String?, Boolean, GGSubmittalAttachment> {
  /**
   * Values go to the GGSubmittalAttachment constructor in the order they arrive, with no
   * conversion or checks, so nullable inputs stay null. Swapping two parameters of the same type,
   * such as gcs_bucket and gcs_path, would still compile but would store each value in the wrong
   * field.
   */
  public override operator fun invoke(
    uid: GGSubmittalAttachmentUid,
    item_id: GGSubmittalItemUid?,
    name: String,
    pinned: Boolean,
    gg_thumbnail_url: String?,
    gg_download_url: String?,
    gcs_bucket: String?,
    gcs_path: String?,
    urn_version: Int?,
    urn: String?,
    has_annotations: Boolean,
    revision: Int?,
    legacy_category_id: String?,
    local_uri: String?,
    content_type: String?,
    extension: String?,
    status: String?,
    queue_id: String?,
    created_at: AbsoluteDateTime?,
    updated_at: AbsoluteDateTime?,
    async_state: String?,
    uploaded: Boolean
  ): GGSubmittalAttachment = GGSubmittalAttachment(uid, item_id, name, pinned,
      gg_thumbnail_url, gg_download_url, gcs_bucket, gcs_path, urn_version, urn,
      has_annotations, revision, legacy_category_id, local_uri, content_type, extension, status,
      queue_id, created_at, updated_at, async_state, uploaded)
}
