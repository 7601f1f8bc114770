/*
 * Copies a VersionSetJson into the VersionSet project model field by field. Only the uid is
 * changed, by wrapping it in VersionSetUid; every other value is passed through unchanged.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.feature.sheets.project.VersionSet
import com.ixlebex.pgfoundation.wire_internal.models.sheets.VersionSetJson

fun VersionSetJson.toVersionSet(): VersionSet = VersionSet(
    uid = VersionSetUid(uid),
    name = name,
    issuanceDate = issuanceDate,
    createdAt = createdAt,
    createdBy = createdBy,
    createdByName = createdByName,
    updatedAt = updatedAt,
    updatedBy = updatedBy,
    updatedByName = updatedByName,
    sheetCollectionUid = sheetCollectionUid
)
