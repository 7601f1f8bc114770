/*
 * Converts PgbsLink values into LinkModel records, wrapping raw id strings in LinkUid and
 * AnnotationUid, and maps each link type to the EntitlementType that governs it.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.models

import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.PgbsLinkType
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.feature.admin.EntitlementType
import com.ixlebex.pgfoundation.feature.annotations.models.LinkModel

/**
 * Transform the [PgbsLink] into a [LinkModel]
 */
fun PgbsLink.toLinkModel(annotationUid: String): LinkModel = LinkModel(
    uid = LinkUid(this.uid),
    destinationId = this.destinationId,
    type = this.type,
    annotationUid = AnnotationUid(annotationUid)
    )

/**
 * Transform+map the base [PgbsLinkType] to an [EntitlementType]
 */
fun PgbsLink.entitlementType(): EntitlementType = when (type) {
    // This when has no else branch, so a new PgbsLinkType constant stops compilation until it is
    // mapped. The two ACC types map to DOCUMENTS and SHEETS rather than sharing one entitlement.
    PgbsLinkType.ASSET -> EntitlementType.ASSETS
    PgbsLinkType.FORM -> EntitlementType.FORMS
    PgbsLinkType.PHOTO -> EntitlementType.PHOTOS
    PgbsLinkType.RFI -> EntitlementType.RFI
    PgbsLinkType.SUBMITTAL -> EntitlementType.SUBMITTALS
    PgbsLinkType.ACC_DOCUMENT -> EntitlementType.DOCUMENTS
    PgbsLinkType.ACC_SHEET_HISTORY -> EntitlementType.SHEETS
}
