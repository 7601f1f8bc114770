/*
 * Declares link persistence: ListQuery and OneQuery reads by annotation, destination id, link uid
 * or link type. It also covers creation and deletion of single links, which return an
 * OperationUid, and bulk deletion by annotation, which returns nothing.
 */
package com.ixlebex.pgfoundation.feature.annotations.repositories

import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.PgbsLinkType
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.annotations.models.LinkModel

public interface LinkRepository {

    public fun byAnnotationUid(uid: AnnotationUid): ListQuery<LinkModel>

    public fun byDestinationId(destinationUid: String): ListQuery<LinkModel>

    public fun byLinkUid(uid: LinkUid): OneQuery<LinkModel>

    public fun byType(type: PgbsLinkType): ListQuery<LinkModel>

    public fun createLink(operationDescription: String, link: PgbsLink, annotationUid: AnnotationUid): OperationUid

    public fun deleteAllForAnnotation(annotationUid: AnnotationUid)

    public fun deleteAllForAnnotations(annotationUids: Collection<AnnotationUid>)

    /**
     * Of the two deleteLink overloads, this one names the link by annotation uid and a raw
     * destination string, and the other names it by LinkUid.
     */
    public fun deleteLink(
        operationDescription: String,
        annotationUid: AnnotationUid,
        destinationUid: String,
    ): OperationUid

    public fun deleteLink(operationDescription: String, linkUid: LinkUid): OperationUid
}
