/*
 * Converts a link record from the wire into the Link domain model with typed uids.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.feature.annotations.project.Link
import com.ixlebex.pgfoundation.wire_internal.models.annotation.PgbsLinkJson

/**
 * annUid comes from the caller, not from the JSON, and becomes the link's AnnotationUid; the
 * link's own uid is wrapped as LinkUid.
 */
internal fun PgbsLinkJson.toLink(annUid: String) = Link(
    LinkUid(uid),
    destinationId,
    type,
    AnnotationUid(annUid)
)
