/*
 * Holds one link of an annotation with typed uids and a PgbsLinkType, and the secondary
 * constructor builds it from a PgbsLink plus the uid of the annotation that owns it.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.PgbsLinkType
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LinkUid

// todo consider calculating annotation uid? make private?
data class LinkModel(
    val uid: LinkUid,
    val destinationId: String,
    val annotationUid: AnnotationUid,
    val type: PgbsLinkType
) {
    /**
     * Wraps the PgbsLink's raw uid and the given annotation uid string in their typed wrappers and
     * copies the destination and type as they are.
     */
    constructor(pgbsLink: PgbsLink, annotationUid: String): this(
        LinkUid(pgbsLink.uid),
        pgbsLink.destinationId,
        AnnotationUid(annotationUid),
        pgbsLink.type
    )
}
