/*
 * Carries one reply's subject, content, to and cc recipients, id and preview as read-only
 * properties.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipient

class CorrReplyModel(
    val subject: String,
    val content: String,
    val to: List<Recipient>,
    val cc: List<Recipient>,
    val id: String,
    val preview: String
)
