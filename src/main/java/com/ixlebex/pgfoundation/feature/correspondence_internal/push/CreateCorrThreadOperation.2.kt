package com.ixlebex.pgfoundation.feature.correspondence_internal.push

import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrCreateModel
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrThreadCreatable

/**
 * Arguments are positional, so their order must match the CorrCreateModel constructor parameters.
 */
fun CorrThreadCreatable.toCreateModel() = CorrCreateModel(
    uid,
    subject,
    content,
    to,
    cc,
    status,
    dueDate,
    restricted,
    typeId,
    messageId,
    from,
    preview
)
